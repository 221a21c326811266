/*
 * Shows the screen where a user links a property and room to their account. On start it reads the
 * "WYCODE" extra and, if present, looks up the property with postCodeWy. That lookup fills the
 * read-only fields and stores the property id in wuye_code. Tapping the room row opens
 * MineWyAddCheckHomeActivity for a result, which sends back building, unit and room. Those three
 * values are shown in my_home and kept in fields. Submitting checks the code, the community name
 * and all three room parts before calling bindwy. The delete dialog clears the room so a new one
 * has to be picked.
 */
package com.cynono.storelm.ui.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.dialog.DialogUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.Tools;
import com.cynono.storelm.R;
import com.cynono.storelm.entity.WyEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

public class MineWyAddActivity extends FragmentActivity {

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.wy_add_rela)
    RelativeLayout wy_add_rela;
    @BindView(R.id.my_home)
    RelativeLayout my_home;
    @BindView(R.id.home_title)
    TextView home_title;

    /**
     * strName takes the activation code from et_pwd and strCode the community name from etCode;
     * both are read fresh on each submit.
     */
    private String strName;
    private String strCode;
    private String strTel;
    private Dialog dialogs;
    /**
     * Used both as the request code and as the result code the room picker returns (it calls
     * setResult with 1008); onActivityResult matches on the result code.
     */
    private static final int TO_BACK = 1008;
    String WYCODE = "";
    /**
     * Building, unit and room from the picker; checkStep1 submits only when all three are
     * non-empty, and the delete dialog resets them to "".
     */
    String loudong = "";
    String danyuan = "";
    String fangjian = "";
    private String wuye_code = "";//物业编号

    /**
     * Both are set from the lookup response; wuye_code is what the picker receives and what bindwy
     * sends.
     */
    private String wuye_id = "";

    protected int getLayoutId() {
        return R.layout.activity_mine_addwy;

    }

    protected void initView() {
        // getStringExtra gives null when the extra is absent, and TextUtils.isEmpty treats null as
        // empty, so no lookup runs and the fields stay blank.
        WYCODE = getIntent().getStringExtra("WYCODE");
        if (!TextUtils.isEmpty(WYCODE)) {
            postCode(WYCODE);
        }
    }

    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Lets the content draw behind the status bar; the white color and light-bar flag
            // below keep the bar readable.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(0xFFFFFFFF);//通知栏所需颜色
            }

            View decor = this.getWindow().getDecorView();
            int option = decor.getSystemUiVisibility();
            // ORing keeps the layout flags set above instead of replacing them.
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(option);

        }
        setContentView(R.layout.activity_mine_addwy);
        // Binding has to happen before initView, because postCode's callback writes into the bound
        // views.
        ButterKnife.bind(this);
        initView();
        // The code and name fields are filled by the lookup and are made non-editable here.
        etCode.setFocusable(false);
        etCode.setFocusableInTouchMode(false);

        et_pwd.setFocusable(false);
        et_pwd.setFocusableInTouchMode(false);

        AllUtil.getStatusBarHeight(title, this);
    }

    /**
     * A click whose view id matches no case below falls through the switch and does nothing.
     */
    @OnClick({2131690099, 2131689784, 2131689785, 2131690100, 2131690103})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                checkStep1();
                break;
            case R.id.back_title:
                finish();
                break;
            case R.id.wy_add_rela:
                // wuye_code stays empty until the lookup succeeds, so tapping the row before then
                // does nothing.
                if (!TextUtils.isEmpty(wuye_code)) {
                    Intent tohome = new Intent(MineWyAddActivity.this, MineWyAddCheckHomeActivity.class);
                    tohome.putExtra("WYCODE", wuye_code);
                    startActivityForResult(tohome, TO_BACK);
                }
                break;
            case R.id.wy_myhome_del:

                initToStoreDialog("", "是否删除该房间");

                break;
        }
    }

    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1) {
        // Builds a new dialog on each call and keeps it in dialogs so both button listeners can
        // dismiss it.
        View view = View.inflate(this, R.layout.dialog_center_wuye, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView view1 = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView view2 = (TextView) view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);
        dialogs = DialogUtils.dialogCenter(this, view, true);
        Tools.showDialog(dialogs);
        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dialogs);
            }
        });
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dialogs);
                // Confirming forgets the chosen room, so checkStep1 refuses to submit until
                // another is picked, and swaps the room row back for the add row.
                loudong = "";
                danyuan = "";
                fangjian = "";
                my_home.setVisibility(View.GONE);
                wy_add_rela.setVisibility(View.VISIBLE);
                AllUtil.SetToast(MineWyAddActivity.this, "已删除！",0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the picker without setResult gives RESULT_CANCELED, so the current room
        // stays unchanged.
        if (resultCode == TO_BACK) {
            my_home.setVisibility(View.VISIBLE);
            wy_add_rela.setVisibility(View.GONE);
            loudong = data.getStringExtra("loudong");
            danyuan = data.getStringExtra("danyuan");
            fangjian = data.getStringExtra("fangjian");
            // For example, loudong "3", danyuan "2" and fangjian "501" display as "3栋/2单元/501".
            home_title.setText(loudong + "栋/" + danyuan + "单元/" + fangjian);
        }
    }

    private void checkStep1() {
        // et_pwd holds the activation code echoed by postCode, not a password. The checks run in
        // order: code, then name, then room.
        strName = et_pwd.getText().toString();
        if (TextUtils.isEmpty(strName)) {
            AllUtil.SetToast(MineWyAddActivity.this, "请输入激活码", 0);
            return;
        }
        strCode = etCode.getText().toString();
        if (TextUtils.isEmpty(strCode)) {
            AllUtil.SetToast(MineWyAddActivity.this, "小区名称不能为空", 0);
            return;
        }

        if (!TextUtils.isEmpty(loudong) && !TextUtils.isEmpty(danyuan) && !TextUtils.isEmpty(fangjian)) {
            // bindwy receives the property id plus the three room parts; on success the screen
            // closes after telling the user the request awaits approval.
            HttpHelperUser.getInstance().bindwy(new ProgressSubscriber<>(this, new IOnNextListener<Result<String>>() {
                        @Override
                        public void onNext(Result<String> result) {

                            AllUtil.SetToast(MineWyAddActivity.this, "正在审核中,请耐心等候", 0);

                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {

                            // Appending "" turns a null message into the text "null" rather than
                            // passing null to the toast.
                            String error = e.getMessage() + "";
                            AllUtil.SetToast(MineWyAddActivity.this, error, 1);
                            // A failed bind also closes the screen, so the user has to come back
                            // in to retry.
                            finish();
                        }
                    }), wuye_code, loudong, danyuan,
                    fangjian);
        } else {
            AllUtil.SetToast(MineWyAddActivity.this, "请选择房间", 0);
        }


    }

    public void postCode(String WYCODE) {
        HttpHelperUser.getInstance().postCodeWy(new ProgressSubscriber<>(this,
                        new IOnNextListener<Result<WyEntity>>() {
                            @Override
                            public void onNext(Result<WyEntity> result) {

                                AllUtil.GetLog(1, "WyEntity", "WyEntity=" + result.data);

                                // Fills the display fields from the response: et_pwd echoes the
                                // code, etTel gets subname and etCode gets name.
                                et_pwd.setText(WYCODE);
                                etTel.setText(result.data.subname);
                                etCode.setText(result.data.name);

                                wuye_code = result.data.id;
                                wuye_id = result.data.wuye_id;

                            }

                            @Override
                            public void onError(Throwable e) {

                                AllUtil.SetToast(MineWyAddActivity.this, e.getMessage(), 0);
                                // A failed lookup closes the screen, because nothing can be bound
                                // without wuye_code.
                                finish();
                            }
                        }), WYCODE);
    }

}
