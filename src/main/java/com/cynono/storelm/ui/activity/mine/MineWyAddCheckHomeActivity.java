/*
 * Lets the user pick a building, then a unit, and type a room number for the property whose id
 * arrives in the "WYCODE" extra. On start it loads the building list into ldlist. Choosing a
 * building from the bottom dialog clears the unit and requests that building's units into
 * danyuanlist. The unit dialog then lists those. Submitting validates all three and posts them
 * with posthomenum. Only on success does it return them to the calling screen as extras with
 * result code 1008, then finish.
 */
package com.cynono.storelm.ui.activity.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.cynono.storelm.entity.WyDYEntity;
import com.cynono.storelm.entity.WyLDEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

import java.util.ArrayList;
import java.util.List;

public class MineWyAddCheckHomeActivity extends FragmentActivity {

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
    /**
     * The only free-text field; et_pwd (building) and etCode (unit) are made non-focusable in
     * onCreate and are set only from the picker dialogs.
     */
    @BindView(R.id.my_homenum)
    EditText my_homenum;
    private String strName;
    private String strCode;

private String roomnum;
    /**
     * Holds the property id the add screen passes (its wuye_code); all three requests here send
     * it.
     */
    String WYCODE = "";
    private String wuye_code = "";//物业编号

    /**
     * ldlist is filled once from the building lookup; danyuanlist is replaced each time a building
     * is chosen.
     */
    ArrayList<String> ldlist = new ArrayList<>();
    ArrayList<String> danyuanlist = new ArrayList<>();

    protected int getLayoutId() {
        return R.layout.activity_mine_addmyhome;

    }

    protected void initView() {

        // With no extra, no buildings load and the building dialog only shows the empty-list
        // toast.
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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(0xFFFFFFFF);//通知栏所需颜色
            }

            View decor = this.getWindow().getDecorView();
            int option = decor.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(option);

        }
        setContentView(R.layout.activity_mine_addmyhome);
        ButterKnife.bind(this);
        // initView runs after binding because its callbacks and the dialogs write into bound
        // views.
        initView();
        etCode.setFocusable(false);
        etCode.setFocusableInTouchMode(false);

        et_pwd.setFocusable(false);
        et_pwd.setFocusableInTouchMode(false);

        AllUtil.getStatusBarHeight(title, this);
    }

    /**
     * Clicks whose id matches no case below do nothing.
     */
    @OnClick({2131689784, 2131689785, 2131690090, 2131690061, 2131690065, 2131690062, 2131690066})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                checkStep1();
                break;
            case R.id.back_title:
                finish();
                break;
            case R.id.ll_pwd:
            case R.id.et_pwd:
                // The list is empty while the building lookup is pending or after it failed or
                // returned nothing.
                if (ldlist.size()>0) {
                    initToStoreDialog("选择楼栋", ldlist,true);
                }else {
                    AllUtil.SetToast(MineWyAddCheckHomeActivity.this, "未查询到楼栋号", 0);
                }
                break;
            case R.id.ll_code:
            case R.id.et_code:
              // Empty until a building is picked and its unit reply has arrived, so tapping too
              // soon shows the toast.
              if (danyuanlist.size()>0) {
                initToStoreDialog("选择单元", danyuanlist,false);
              } else {
                  AllUtil.SetToast(MineWyAddCheckHomeActivity.this, "未查询到单元号", 0);
             }
                break;
        }
    }

    /**
     * Checks building, unit and room in that order and reports only the first missing one.
     */
    private void checkStep1() {
        strName = et_pwd.getText().toString();
        if (TextUtils.isEmpty(strName)) {
            AllUtil.SetToast(MineWyAddCheckHomeActivity.this, "请选择楼栋号", 0);
            return;
        }
        strCode = etCode.getText().toString();
        if (TextUtils.isEmpty(strCode)) {
            AllUtil.SetToast(MineWyAddCheckHomeActivity.this, "请选择单元号", 0);
            return;
        }
        roomnum=my_homenum.getText().toString();
        if (TextUtils.isEmpty(roomnum)) {
            AllUtil.SetToast(MineWyAddCheckHomeActivity.this, "请输入房间号", 0);
            return;
        }
        // posthomenum sends the property id, building, unit and room; the result goes back only
        // after the server accepts them.
        HttpHelperUser.getInstance().posthomenum(new ProgressSubscriber<>(this, new IOnNextListener<Result<String>>() {
                    @Override
                    public void onNext(Result<String> result) {

                       Intent go_back=new Intent();
                        go_back.putExtra("loudong",strName);
                        go_back.putExtra("danyuan",strCode);
                        go_back.putExtra("fangjian",roomnum);
                        // 1008 must equal TO_BACK in MineWyAddActivity, whose onActivityResult
                        // tests the result code against it; changing one side alone makes the room
                        // selection get ignored.
                        setResult(1008,go_back);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        String error = e.getMessage() + "";
                        AllUtil.SetToast(MineWyAddCheckHomeActivity.this, error, 0);
                    }
                }), WYCODE,strName, strCode, roomnum);
    }

    public void postCode(String WYCODE) {
        HttpHelperUser.getInstance().byCodeloudong(new ProgressSubscriber<>(this,
                        new IOnNextListener<Result<WyLDEntity>>() {
                            @Override
                            public void onNext(Result<WyLDEntity> result) {

                                // Appends to ldlist without clearing it first.
                                for (int i = 0; i < result.data.data.length; i++) {

                                    ldlist.add(result.data.data[i]);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                                AllUtil.SetToast(MineWyAddCheckHomeActivity.this, e.getMessage(), 0);

                            }
                        }), WYCODE);
    }

    /**
     * Overload for the unit lookup of one building, chosen by the extra loudongid argument.
     */
    public void postCode(String WYCODE, String loudongid) {
        HttpHelperUser.getInstance().byCodedanyuan(new ProgressSubscriber<>(this,
                        new IOnNextListener<Result<WyDYEntity>>() {
                            @Override
                            public void onNext(Result<WyDYEntity> result) {

                                // Clearing first makes each reply replace the previous building's
                                // units instead of adding to them.
                                danyuanlist.clear();
                                for (int i = 0; i < result.data.data.length; i++) {

                                    danyuanlist.add(result.data.data[i]);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                                AllUtil.SetToast(MineWyAddCheckHomeActivity.this, e.getMessage(), 0);

                            }
                        }), WYCODE, loudongid);
    }


    /**
     * When is_dany is true the list is the building list and a pick sets et_pwd; otherwise it is
     * the unit list and a pick sets etCode.
     */
    public void initToStoreDialog(String title, final ArrayList<String> list, final boolean is_dany) {
        View view = View.inflate(this, R.layout.dialog_car_checkcar, null);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        dialog_title.setText(title);
        ListView listView = (ListView) view.findViewById(R.id.to_store_list);
        listView.setDividerHeight(1);
        ImageView dialog_close = (ImageView) view.findViewById(R.id.dialog_close);
        final Dialog dialog = DialogUtils.dialogBottom(this, view, true);
        Tools.showDialog(dialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dialog);

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Tools.dimssDialog(dialog);
                if (is_dany){
                    // A new building makes the old unit invalid, so the unit text and list are
                    // cleared before its units are requested.
                    et_pwd.setText(ldlist.get(i));
                    etCode.setText("");
                    danyuanlist.clear();
                    postCode(WYCODE,ldlist.get(i));
                }else{
                    etCode.setText(danyuanlist.get(i));
                }

            }
        });


        // The adapter keeps the same list object, so row i shows list.get(i), matching the
        // ldlist.get(i) or danyuanlist.get(i) read in onItemClick.
        customAdapter = new CustomAdapter(list);
        listView.setAdapter(customAdapter);
        customAdapter.notifyDataSetChanged();
    }

    /**
     * Replaced with a new adapter each time a dialog opens.
     */
    CustomAdapter customAdapter;

    class CustomAdapter extends BaseAdapter {

        private List<String> data;

        public CustomAdapter(List<String> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled row when the ListView supplies one and inflates a new one
            // otherwise.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_mine_spinnertext, viewGroup, false);
            }
            TextView text_carname = ((TextView) view.findViewById(R.id.check_title));

            text_carname.setText(data.get(i));
            return view;
        }
    }

}
