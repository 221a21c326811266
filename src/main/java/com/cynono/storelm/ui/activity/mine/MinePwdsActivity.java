/*
 * Screen for setting a password with an SMS code, always in first-time setup mode because
 * parentType is fixed to 1 instead of being read from the intent. initData labels the two password
 * fields for setup, starts a one-second ticker that drives the code button's countdown, and
 * applies the masked display state. A tap on tv_ok runs one validation chain over phone, code and
 * both passwords. If all checks pass, it submits them through HttpHelperUser.reSetAccount1 and
 * closes the screen on success. The get-code button requests an SMS and disables itself for about
 * a minute.
 */
package com.cynono.storelm.ui.activity.mine;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.cynono.storelm.R;
import com.cynono.storelm.UserManager;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

public class MinePwdsActivity extends FragmentActivity {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.iv_see)
    ImageView ivSee;
    @BindView(R.id.iv_see2)
    ImageView ivSee2;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.tv_pwd)
    TextView tvPwd;
    @BindView(R.id.tv_pwd2)
    TextView tvPwd2;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.ll_pwd2)
    LinearLayout llPwd2;

    /**
     * 0：修改，1：初次设置
     */
    private int parentType;
    /**
     * 0：step1，1：step2
     */
    private int type;

    /**
     * Whether each password field shows plain text; both start false, so the fields begin masked.
     */
    private boolean isSeePwd;
    private boolean isSeePwd2;
    /**
     * Phone and code copied from their fields by requestReSetAccount or checkStep1 just before
     * they are used.
     */
    private String strTel;
    private String strCode;

    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    protected int getLayoutId() {
        return R.layout.activity_mine_pwds;
    }

    protected void initView() {

    }

    /**
     * Seconds left on the code button's countdown; requestSendMsg sets 60, and values below 0 mean
     * idle.
     */
    private int time = 0;
    private Handler handler = new Handler();
    /**
     * Reschedules itself every second until onDestroy removes it, then decrements time. From 60
     * the label runs from 59s down to 0s, and the button is re-enabled on the tick that reaches
     * -1.
     */
    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(myRunnable, 1000);
            time = time - 1;
            if (time < 0) {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            } else {
                tvGetCode.setText(time + "s可重新发送");
            }
        }
    };

    protected void initData() {
        try {
            // Fixed to setup mode, so the labels below read "set" and "confirm".
            parentType = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With parentType 1 this always yields type 0.
        type = parentType == 0 ? 1 : 0;

        tvPwd.setText(parentType == 0 ? "原密码" : "设置密码");
        etPwd.setHint(parentType == 0 ? "请输入原密码" : "请输入密码");
        tvPwd2.setText(parentType == 0 ? "新密码" : "再次确认密码");
        etPwd2.setHint(parentType == 0 ? "请输入新密码" : "请再次输入密码");

        // Starting the ticker with time at 0 leaves the code button enabled on its first tick.
        handler.post(myRunnable);
        changeSeePwdStatus();
        changeSeePwdStatus2();
        changeUIType();
    }

    @Override
    protected void onDestroy() {
        // Stops the self-rescheduling tick so it no longer updates views after destruction.
        handler.removeCallbacks(myRunnable);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            //两个 flag 要结合使用，表示让应用的主体内容占用系统导航栏的空间
            int option = View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // Draws content under the status bar; the light-icons flag is ORed onto the current
            // value afterwards, so this setting is kept.
            decorView.setSystemUiVisibility(option);
            //设置window状态栏为白色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(Color.WHITE);
            }
            // 状态栏使用深色图标
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        setContentView(R.layout.activity_mine_pwds);
        // Binding must follow setContentView, and initData reads the bound views, so it has to
        // come after this call.
        ButterKnife.bind(this);
        initData();
        AllUtil.getStatusBarHeight(title, MinePwdsActivity.this);
    }

    @OnClick({R.id.tv_ok, R.id.back_title, R.id.iv_see, R.id.tv_get_code, R.id.iv_see2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                showKeyboard(false);
                // Every confirm tap goes straight to the full validation and submit; there is no
                // separate step in this screen.
                requestReSetAccount();//设置密码
                break;
            case R.id.back_title:
                finish();
                break;
            case R.id.iv_see:
                // Each eye tap flips the flag and reapplies it to its field.
                isSeePwd = !isSeePwd;
                changeSeePwdStatus();
                break;
            case R.id.tv_get_code:
                requestSendMsg();
                break;
            case R.id.iv_see2:
                isSeePwd2 = !isSeePwd2;
                changeSeePwdStatus2();
                break;
        }
    }

    /*
     * 显示软键盘或隐藏软键盘
     * */
    public void showKeyboard(boolean b) {
        // With b true it forces the keyboard open when nothing has focus, and otherwise shows it
        // for the focused view; with b false it hides only when a view has focus, because the
        // window token comes from that view.
        InputMethodManager imm = (InputMethodManager) getSystemService(MinePwdsActivity.this.INPUT_METHOD_SERVICE);
        if (b) {
            if (getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 是否显示密码
     */
    private void changeSeePwdStatus() {
        // Switches etPwd between plain and masked text and swaps the eye icon.
        if (isSeePwd) {
            ivSee.setImageResource(R.mipmap.pwd_see);
            etPwd.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            ivSee.setImageResource(R.mipmap.pwd_nosee);
            etPwd.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }

        // Puts the caret back at the end of the text after the switch; this is skipped when the
        // field is empty.
        String strPwd = etPwd.getText().toString();
        if (!TextUtils.isEmpty(strPwd))
            etPwd.setSelection(strPwd.length());
    }

    private void changeSeePwdStatus2() {
        // Same toggle, applied to the confirmation field and its icon.
        if (isSeePwd2) {
            ivSee2.setImageResource(R.mipmap.pwd_see);
            etPwd2.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            ivSee2.setImageResource(R.mipmap.pwd_nosee);
            etPwd2.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }

        String strPwd = etPwd2.getText().toString();
        if (!TextUtils.isEmpty(strPwd))
            etPwd2.setSelection(strPwd.length());
    }

    private void changeUIType() {
    }

    /**
     * 获取验证码
     */
    private void requestSendMsg() {
        // Reads the phone field into a local; the strTel field is not updated here.
        String strTel = etTel.getText().toString();
        if (TextUtils.isEmpty(strTel)) {
            AllUtil.SetToast(MinePwdsActivity.this, "手机号不能为空", 0);
            return;
        } else {
            // Arms the countdown and disables the button before the request, so repeat taps cannot
            // send again while it counts down from 60.
            time = 60;
            tvGetCode.setEnabled(false);
            HttpHelperUser.getInstance().sendMsg(new ProgressSubscriber<Result<String>>(MinePwdsActivity.this, new IOnNextListener<Result<String>>() {
                @Override
                public void onNext(Result<String> o) {

                }

                @Override
                public void onError(Throwable e) {
                    AllUtil.SetToast(MinePwdsActivity.this, e.getMessage(), 0);
                    // On failure the countdown is cancelled and the button is restored at once;
                    // with time at 0 the next tick keeps it enabled.
                    time = 0;
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText("获取验证码");
                }
            }), strTel, 3);
        }
    }

    /**
     * 第一步，检查手机号和验证码是否已填写
     */
    private void checkStep1() {
        // An empty phone or code returns without a toast; otherwise both are stored and type
        // becomes 1 before changeUIType runs.
        strTel = etTel.getText().toString();

        if (TextUtils.isEmpty(strTel)) {
            return;
        }
        strCode = etCode.getText().toString();
        if (TextUtils.isEmpty(strCode)) {
            return;
        }
        type = 1;
        changeUIType();
    }

    /**
     * 修改密码
     */
    private void requestSetPassword() {
        String strPwd = etPwd.getText().toString();
        String strPwd2 = etPwd2.getText().toString();

        // Checks run without toasts: both fields must be non-empty and the second must be 8–30
        // characters long.
        if (TextUtils.isEmpty(strPwd)) {
            return;
        }
        if (TextUtils.isEmpty(strPwd2)) {
            return;
        }
        if (strPwd2.length() < 8 || strPwd2.length() > 30) {
            return;
        }

        HttpHelperUser.getInstance().setPassword(new ProgressSubscriber<Result<String>>(MinePwdsActivity.this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> o) {
                // After a successful change the user is signed out through UserManager.
                UserManager.getUserManager().loginOut(MinePwdsActivity.this);
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(MinePwdsActivity.this, e.getMessage(), 0);
            }
        }), strPwd, strPwd2);
    }

    /**
     * 忘记密码
     */
    private void requestReSetAccount() {
        String strPwd = etPwd.getText().toString();
        String strPwd2 = etPwd2.getText().toString();
        // Rereads phone and code from their fields at submit time and stores them in strTel and
        // strCode. The checks run in the order phone, code, password, confirmation, length, match,
        // and stop at the first failure with a toast.
        strTel = etTel.getText().toString();

        if (TextUtils.isEmpty(strTel)) {
            AllUtil.SetToast(MinePwdsActivity.this, "手机号不能为空", 0);
            return;
        }
        strCode = etCode.getText().toString();
        if (TextUtils.isEmpty(strCode)) {
            AllUtil.SetToast(MinePwdsActivity.this, "验证码不能为空", 0);
            return;
        }
        if (TextUtils.isEmpty(strPwd)) {
            AllUtil.SetToast(MinePwdsActivity.this, "密码不能为空", 0);
            return;
        }
        if (TextUtils.isEmpty(strPwd2)) {
            AllUtil.SetToast(MinePwdsActivity.this, "密码不能为空", 0);
            return;
        }
        // Length is checked on the first field only; the equality check then puts the same bound
        // on the second. A 7-character password fails here and an 8-character one passes.
        if (strPwd.length() < 8 || strPwd.length() > 30) {
            AllUtil.SetToast(MinePwdsActivity.this, "密码必须为8-30位", 0);
            return;
        }
        if (!strPwd.equals(strPwd2)) {
            AllUtil.SetToast(MinePwdsActivity.this, "两次密码不一致", 0);
            return;
        }

        // Sends phone, code and password; success closes the screen, and errors show the exception
        // message as a toast.
        HttpHelperUser.getInstance().reSetAccount1(new ProgressSubscriber<Result<String>>(MinePwdsActivity.this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> o) {
                finish();
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(MinePwdsActivity.this, e.getMessage(), 0);
            }
        }), strTel, strCode, strPwd);
    }
}
