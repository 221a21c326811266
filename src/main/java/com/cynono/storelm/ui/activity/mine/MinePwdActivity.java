/*
 * Screen for changing a password, or resetting it with an SMS code, chosen by the integer "type"
 * extra of the launching intent. initData reads that extra into parentType and derives the current
 * step in type. It also labels the two password fields and starts a one-second ticker that drives
 * the code button's countdown. A tap on tv_ok either validates step one (phone and code) and
 * switches the rows to the password step, or validates the passwords and sends them through
 * HttpHelperUser. In reset mode step one has to succeed first, because the final request reuses
 * the phone and code it stored.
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

public class MinePwdActivity extends FragmentActivity {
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
     * 0：修改密码，其他：通过验证码重置密码
     */
    private int parentType;
    /**
     * 0：step1，1：step2
     */
    private int type;

    /**
     * Whether etPwd shows plain text; it starts false, so both fields begin masked when initData
     * applies the state.
     */
    private boolean isSeePwd;
    private boolean isSeePwd2;
    /**
     * Phone and code captured by checkStep1; requestReSetAccount sends these saved values rather
     * than rereading the fields.
     */
    private String strTel;
    private String strCode;

    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    protected int getLayoutId() {
        return R.layout.activity_mine_pwd;
    }

    protected void initView() {

    }

    /**
     * Seconds left before the code button can be used again; requestSendMsg sets it to 60, and 0
     * or below means idle.
     */
    private int time = 0;
    private Handler handler = new Handler();
    /**
     * Ticks once per second for the whole life of the activity: it reschedules itself first, then
     * counts time down. From 60 the label shows 59s down to 0s and the button is re-enabled on the
     * tick that takes time to -1, about 61 seconds after the send. While idle, each tick sets the
     * button enabled again.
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
            // If the intent carries no extras, getExtras returns null and the exception is caught,
            // so parentType stays 0 (change mode).
            parentType = getIntent().getExtras().getInt("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Change mode (parentType 0) starts directly at the password step (type 1); reset mode
        // starts at the phone and code step (type 0).
        type = parentType == 0 ? 1 : 0;

        // In change mode the first field holds the old password and the second the new one; in
        // reset mode both hold the new password, the second as confirmation.
        tvPwd.setText(parentType == 0 ? "原密码" : "新密码");
        etPwd.setHint(parentType == 0 ? "请输入原密码" : "请输入新密码");
        tvPwd2.setText(parentType == 0 ? "新密码" : "再次输入密码");
        etPwd2.setHint(parentType == 0 ? "请输入新密码" : "请再次输入密码");

        // Starts the ticker at once; with time at 0 the first tick leaves the code button enabled.
        handler.post(myRunnable);
        changeSeePwdStatus();
        changeSeePwdStatus2();
        changeUIType();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending tick so the self-rescheduling runnable stops and no longer updates
        // views after destruction.
        handler.removeCallbacks(myRunnable);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            //两个 flag 要结合使用，表示让应用的主体内容占用系统导航栏的空间
            int option = View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // Lays content out under the status bar; the light-status-bar flag is ORed onto the
            // current value afterwards, so this setting is kept.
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
        setContentView(R.layout.activity_mine_pwd);
        // Binds the annotated fields to the views of the layout just set; initData reads those
        // views, so it must follow this call.
        ButterKnife.bind(this);
        initData();
        AllUtil.getStatusBarHeight(title, MinePwdActivity.this);
    }

    /*
     * 显示软键盘或隐藏软键盘
     * */
    public void showKeyboard(boolean b) {
        // With b true it forces the keyboard open when nothing has focus, and otherwise shows it
        // for the focused view; with b false it hides only when a view has focus, because the
        // window token comes from that view.
        InputMethodManager imm = (InputMethodManager) getSystemService(MinePwdActivity.this.INPUT_METHOD_SERVICE);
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

    @OnClick({R.id.tv_ok, R.id.back_title, R.id.iv_see, R.id.tv_get_code, R.id.iv_see2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Hides the keyboard before any validation or request runs.
                showKeyboard(false);
                // type 0 means step one is pending. From type 1 the request depends on the mode:
                // change mode sends the old and new passwords, and reset mode sends the saved
                // phone and code with the new password.
                if (type == 0)
                    checkStep1();
                else {
                    if (parentType == 0)
                        requestSetPassword();
                    else
                        requestReSetAccount();
                }
                break;
            case R.id.back_title:
                finish();
                break;
            case R.id.iv_see:
                // Each tap flips the visibility flag and reapplies it to the matching field.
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

    /**
     * 是否显示密码
     */
    private void changeSeePwdStatus() {
        // Switches etPwd between plain and masked display and swaps the eye icon to match.
        if (isSeePwd) {
            ivSee.setImageResource(R.mipmap.pwd_see);
            etPwd.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            ivSee.setImageResource(R.mipmap.pwd_nosee);
            etPwd.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }

        // Puts the caret at the end of the existing text after the display switch; this is skipped
        // when the field is empty.
        String strPwd = etPwd.getText().toString();
        if (!TextUtils.isEmpty(strPwd))
            etPwd.setSelection(strPwd.length());
    }

    /**
     * Same toggle as changeSeePwdStatus, applied to the second password field and its icon.
     */
    private void changeSeePwdStatus2() {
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
        // Step one (type 0) shows the phone and code rows and hides both password rows; step two
        // does the reverse, and the button reads "next" or "confirm" to match.
        tvTel.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        etTel.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        tvCode.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        llCode.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        tvPwd.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        llPwd.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        tvPwd2.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        llPwd2.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        tvOk.setText(type == 0 ? "下一步" : "确认");
    }

    /**
     * 获取验证码
     */
    private void requestSendMsg() {
        // Reads the phone field into a local; the strTel field is not updated here and only
        // checkStep1 stores it.
        String strTel = etTel.getText().toString();
        if (TextUtils.isEmpty(strTel)) {
            AllUtil.SetToast(MinePwdActivity.this, "手机号不能为空", 0);
            return;
        } else {
            // Arms the countdown and disables the button before the request, so repeat taps cannot
            // send again while it counts down from 60.
            time = 60;
            tvGetCode.setEnabled(false);
            HttpHelperUser.getInstance().sendMsg(new ProgressSubscriber<Result<String>>(MinePwdActivity.this, new IOnNextListener<Result<String>>() {
                @Override
                public void onNext(Result<String> o) {

                }

                @Override
                public void onError(Throwable e) {
                    AllUtil.SetToast(MinePwdActivity.this, e.getMessage(), 0);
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
        // Stores phone and code for the later reset request. The checks run in order and stop at
        // the first empty value with a toast; only emptiness is checked, not format.
        strTel = etTel.getText().toString();

        if (TextUtils.isEmpty(strTel)) {
            AllUtil.SetToast(MinePwdActivity.this, "手机号不能为空", 0);
            return;
        }
        strCode = etCode.getText().toString();
        if (TextUtils.isEmpty(strCode)) {
            AllUtil.SetToast(MinePwdActivity.this, "验证码不能为空", 0);
            return;
        }
        // Moving to step two reuses changeUIType to swap the visible rows; the phone and code
        // fields keep their text.
        type = 1;
        changeUIType();
    }

    /**
     * 修改密码
     */
    private void requestSetPassword() {
        String strPwd = etPwd.getText().toString();
        String strPwd2 = etPwd2.getText().toString();

        // First field is the old password and second the new one. Only the new password's length
        // is checked, 8 to 30 characters inclusive: 7 characters fails and 8 passes.
        if (TextUtils.isEmpty(strPwd)) {
            AllUtil.SetToast(MinePwdActivity.this, "原密码不能为空", 0);
            return;
        }
        if (TextUtils.isEmpty(strPwd2)) {
            AllUtil.SetToast(MinePwdActivity.this, "新密码不能为空", 0);
            return;
        }
        if (strPwd2.length() < 8 || strPwd2.length() > 30) {
            AllUtil.SetToast(MinePwdActivity.this, "密码必须为8-30位", 0);
            return;
        }

        HttpHelperUser.getInstance().setPassword(new ProgressSubscriber<Result<String>>(MinePwdActivity.this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> o) {
                // After a successful change the user is signed out through UserManager.
                UserManager.getUserManager().loginOut(MinePwdActivity.this);
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(MinePwdActivity.this, e.getMessage(), 0);
            }
        }), strPwd, strPwd2);
    }

    /**
     * 忘记密码
     */
    private void requestReSetAccount() {
        String strPwd = etPwd.getText().toString();
        String strPwd2 = etPwd2.getText().toString();

        // Both fields hold the new password. They must be non-empty, the first must be 8–30
        // characters long, and both must be equal; the length test on the first plus the equality
        // check also bounds the second.
        if (TextUtils.isEmpty(strPwd)) {
            AllUtil.SetToast(MinePwdActivity.this, "密码不能为空", 0);
            return;
        }
        if (TextUtils.isEmpty(strPwd2)) {
            AllUtil.SetToast(MinePwdActivity.this, "密码不能为空", 0);
            return;
        }
        if (strPwd.length() < 8 || strPwd.length() > 30) {
            AllUtil.SetToast(MinePwdActivity.this, "密码必须为8-30位", 0);
            return;
        }
        if (!strPwd.equals(strPwd2)) {
            AllUtil.SetToast(MinePwdActivity.this, "两次密码不一致", 0);
            return;
        }

        // Sends the strTel and strCode saved by checkStep1, not the current field text, with the
        // new password; success closes the screen and errors are shown as a toast.
        HttpHelperUser.getInstance().reSetAccount(new ProgressSubscriber<Result<String>>(MinePwdActivity.this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> o) {
                finish();
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(MinePwdActivity.this, e.getMessage(), 0);
            }
        }), strTel, strCode, strPwd);
    }
}
