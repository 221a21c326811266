/*
 * Deletes the user's account, but only after they tick an agreement to the deletion notice.
 * onCreate binds the views and calls initData, which draws the agreement line with a tick icon
 * that matches isAgree. Tapping that line flips isAgree and redraws it, and the notice link inside
 * it opens a web page. The confirm button refuses with a shake and a toast until isAgree is true,
 * and otherwise opens a confirmation dialog. Confirming sends userOff: success logs the user out
 * through UserManager, and failure reopens the same dialog with the error message and is_off
 * false, so its OK button only closes it.
 */
package com.cynono.storelm.ui.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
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
import com.gclibrary.util.BitmapUtils;
import com.gclibrary.util.ScrUtils;
import com.gclibrary.util.SpannableStringUtils;
import com.gclibrary.util.Tools;
import com.cynono.storelm.R;
import com.cynono.storelm.UserManager;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.WebActivity;
import com.cynono.storelm.utils.AllUtil;

public class MineUserOffActivity extends FragmentActivity {

    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.tv_private)
    TextView tvPrivate;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * The listeners read this field when they are clicked, so they dismiss whichever dialog
     * initToStoreDialog created last.
     */
    protected Dialog dialog;            //弹框
    /**
     * Starts false, so the first drawing shows choose_no and the first confirm tap is refused.
     */
    private boolean isAgree = false;           //是否同意协议

    protected int getLayoutId() {
        return R.layout.activity_mine_useroff;
    }

    protected void initView() {
    }

    protected void initData() {
        // Called from onCreate after binding, because changeAgreeStatus writes into tvPrivate.
        changeAgreeStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(0xffffffff);
            }
            //设置状态栏字体颜色
            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_mine_useroff);
        ButterKnife.bind(this);
        initData();
        AllUtil.getStatusBarHeight(title, this);
    }

    @OnClick({R.id.back_title, R.id.tv_private, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finish();
                break;

            case R.id.tv_private:
                // The flag is flipped first so that changeAgreeStatus rebuilds the whole text with
                // the icon for the new state.
                isAgree = !isAgree;
                changeAgreeStatus();
                break;
            case R.id.tv_ok:
                requestLoginAccount();
                break;
        }
    }

    /**
     * 是否同意协议
     */
    private void changeAgreeStatus() {
        // setImage(..., 0, 1) places the tick bitmap, sized from 14 dp, over the leading "x". The
        // link segment gets its colours and a click handler that opens WebActivity with the notice
        // address and a title.
        SpannableStringUtils spannableStringUtils = new SpannableStringUtils(this, "x 已阅读并同意").
                setImage(BitmapUtils.getBitmapOrHeight(this, isAgree ? R.mipmap.choose_yes2 : R.mipmap.choose_no,
                        ScrUtils.dpToPx(this, 14)), 0, 1).
                setOnClick("《账号注销须知》", R.color.title_bg, R.color.haoyou_back_F2F2F2, null, new SpannableStringUtils.SpannableStringUtilsOnClick() {
                    @Override
                    public void onClick(String clickId) {
                        Intent intent = new Intent(MineUserOffActivity.this, WebActivity.class);
                        intent.putExtra("WEB_URL", "https://h5.app.example/h5_logoff.html");
                        intent.putExtra("title", "注销须知");
                        startActivity(intent);
                    }
                });
        tvPrivate.setText(spannableStringUtils.getSpannableStringBuilder());
        // Without a LinkMovementMethod a TextView does not send touches to clickable spans, so the
        // notice link would not react.
        tvPrivate.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * 请求注销账号
     */
    private void requestLoginAccount() {
        // This gate keeps the confirmation dialog, and therefore the deletion request, out of
        // reach until the agreement is ticked.
        if (!isAgree) {
            AllUtil.shakeView(tvPrivate, this);
            AllUtil.SetToast(this, "请先阅读注销须知", 0);
            return;
        }
        initToStoreDialog("您确定要注销账号？", "注销账号，同时删除该账号的所有记录", true);
    }

    /**
     * 注销账号确认弹框
     *
     * @param dialog_title1
     * @param dialog_tv_msg1
     * @param is_off        true :注销账号,false ：不做处理
     */
    public void initToStoreDialog(String dialog_title1, String dialog_tv_msg1, boolean is_off) {
        // Each call inflates a fresh layout and builds a new dialog, so the error dialog made in
        // onError is a separate instance from the one that was confirmed.
        View view = View.inflate(this, R.layout.dialog_center, null);
        RelativeLayout dialog_rela_close = (RelativeLayout) view.findViewById(R.id.dialog_rela_close);
        TextView view1 = (TextView) view.findViewById(R.id.dialog_tv_close);
        RelativeLayout dialog_rela_ok = (RelativeLayout) view.findViewById(R.id.dialog_rela_ok);
        TextView view2 = (TextView) view.findViewById(R.id.dialog_tv_ok);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_tv_msg = (TextView) view.findViewById(R.id.dialog_tv_msg);
        dialog_title.setText(dialog_title1);
        dialog_tv_msg.setText(dialog_tv_msg1);
        dialog = DialogUtils.dialogCenter(this, view, true);
        Tools.showDialog(dialog);
        dialog_rela_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog);
            }
        });
        dialog_rela_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before any request starts, and with is_off false this is the
                // only thing the OK button does.
                Tools.dimssDialog(dialog);
                if (is_off) {
                    //注销账号
                    HttpHelperUser.getInstance().userOff(new ProgressSubscriber<>(MineUserOffActivity.this, new IOnNextListener<Result<String>>() {
                        @Override
                        public void onNext(Result<String> result) {
                            // After the server accepts the deletion, the local session ends
                            // through UserManager.loginOut.
                            UserManager.getUserManager().loginOut(MineUserOffActivity.this);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Passing false makes the error dialog informational, so its OK cannot
                            // send the deletion again.
                            initToStoreDialog("温馨提示", e.getMessage(), false);
                        }
                    }));
                }
            }
        });
    }
}
