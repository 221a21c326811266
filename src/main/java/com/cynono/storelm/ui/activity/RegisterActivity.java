/*
 * Drives the account sign-up screen: the user enters a phone number, requests an SMS code, types a
 * password twice, may fill an invite code by hand or by scanning a QR code, and must tick the
 * agreement before submitting. A single Handler runnable ticks once a second for the activity's
 * whole life and renders the resend countdown from the shared time field, which requestSendMsg
 * sets to 60 and its error path resets. Scanning goes through a camera permission check, a
 * permission request if needed, and onActivityResult, which copies the text after the first '='
 * into the invite field. Submission validates locally in a fixed order and only then calls the
 * account API.
 */
package com.cynono.storelm.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.gclibrary.util.BitmapUtils;
import com.gclibrary.util.ScrUtils;
import com.gclibrary.util.SpannableStringUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.cynono.storelm.R;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

public class RegisterActivity extends FragmentActivity {

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.iv_tel_clear)
    ImageView ivTelClear;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_see)
    ImageView ivSee;
    @BindView(R.id.et_pwd_ag)
    EditText etPwdag;
    @BindView(R.id.iv_see_ag)
    ImageView ivSeeag;
    @BindView(R.id.tv_private)
    TextView tvPrivate;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.et_invite)
    EditText etInvite;
    @BindView(R.id.title)
    LinearLayout title;

    /**
     * Seconds left on the resend countdown; any value below zero means the code button is
     * available again. Besides the ticker, only requestSendMsg and its error path write it.
     */
    private int time = 0;
    /**
     * Whether the first password field shows plain text; the eye icon toggles it and
     * changeSeePwdStatus applies it.
     */
    private boolean isSeePwd;
    /**
     * Same as isSeePwd but for the confirmation field, applied by changeSeePwdStatusag.
     */
    private boolean isSeePwdag;
    /**
     * Created while the activity is constructed on the main thread, so its posts run on the main
     * looper and the runnable may update views.
     */
    private Handler handler = new Handler();
    /**
     * Reposts itself before doing anything else, so it runs every second until onDestroy removes
     * it. With time set to 60 the ticks show 59 down to 0, and the tick after 0 takes time to -1,
     * re-enables the button and restores its label; each later idle tick decrements further and
     * re-enables again.
     */
    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(myRunnable, 1000);
            time--;
            if (time < 0) {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            } else {
                tvGetCode.setText(time + "s可重新发送");
            }
        }
    };
    /**
     * Agreement state; starts false, so registration is blocked until the user taps the agreement
     * text.
     */
    private boolean isAgree = false;

    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    protected void initView() {

    }

    protected void initData() {
        // Starts the ticker at once; with time at 0 the first tick goes to -1 and simply leaves
        // the code button enabled.
        handler.post(myRunnable);
        initListener();
        // Builds the agreement text now so the unchecked icon shows before any tap; the next call
        // likewise starts the password field masked.
        changeAgreeStatus();
        changeSeePwdStatus();
    }

    private void initListener() {
        // Type 0 tells the watcher to drive the phone field's clear icon.
        etTel.addTextChangedListener(new CusTextWatcher(0));
        // Colours the last four characters (indices 6 to 10 of the ten-character prompt) white as
        // the login link; taps on the whole view go through the tv_login case.
        tvLogin.setText(new SpannableStringUtils(this, "已拥有账户？立即登录")
                .setColor(R.color.white, 6, 10)
                .setDelLine(false, 6, 10)
                .getSpannableString());
    }

    @Override
    protected void onDestroy() {
        // Without removing the callback, the self-reposting runnable would keep the activity
        // referenced and keep touching its views after destruction.
        handler.removeCallbacks(myRunnable);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            //设置透明状态栏，这样才能让 ContentView 向上
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            View decorView = getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();

            // Adds the light-status-bar flag on top of the layout flags set above, so dark status
            // icons show over the transparent bar.
            decorView.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_register);
        // Binding must come before initData, which reads the bound views and attaches listeners to
        // them.
        ButterKnife.bind(this);
        initData();
        AllUtil.getStatusBarHeight(title, this);
    }

    @OnClick({R.id.tv_ok, R.id.back_title, R.id.tv_private, R.id.iv_tel_clear, R.id.iv_see, R.id.tv_get_code
                                              ,R.id.iv_see_ag,R.id.zc_code,R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                requestCreateUser();
                break;
            case R.id.back_title:
                finish();
                break;
            case R.id.tv_private:
                // Flip first, then rebuild the span so the check icon matches the new state.
                isAgree = !isAgree;
                changeAgreeStatus();
                break;
            case R.id.iv_tel_clear:
                etTel.setText("");
                break;
            case R.id.iv_see:
                isSeePwd = !isSeePwd;
                changeSeePwdStatus();
                break;
            case R.id.tv_get_code:
                requestSendMsg();
                break;
            case R.id.iv_see_ag:
                isSeePwdag = !isSeePwdag;
                changeSeePwdStatusag();
                break;
            case R.id.zc_code:

                // 0 is PackageManager.PERMISSION_GRANTED; with the permission the scan starts at
                // once, otherwise a toast explains and permission is requested, and the scan
                // resumes in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                        0) {
                    ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().create());
                } else {
                    String Opne_Phone_Video = getString(R.string.open_phone_video);
                    AllUtil.SetToast(this,Opne_Phone_Video,0);
                    requestPermission(CAMERA_REQ_CODE, DECODE);
                }



                break;
            case R.id.tv_login:
                finish();

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_REQ_CODE:
                // Checks the live camera permission rather than grantResults, so the scan starts
                // only if the camera is granted, whatever happens to the storage permission; a
                // denial leaves the screen as it is.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == 0) {
                    ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().create());
                }
             break;
            default:
                break;
        }
    }

    //扫码结果
    private static final int REQUEST_CODE_SCAN_ONE = 1;
    /**
     * 扫码模式
     */
    public static final int DECODE = 1;

    /**
     * 声明请求码
     */
    public static final int CAMERA_REQ_CODE = 111;
    //权限申请

    private void requestPermission(int requestCode, int mode) {
        // Camera and storage are asked for in one dialog under the given request code, which
        // onRequestPermissionsResult matches against CAMERA_REQ_CODE.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scan results carrying data are handled; a result with no data is ignored.
        if (requestCode == REQUEST_CODE_SCAN_ONE && data != null) {
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            if (obj != null) {
                System.out.println("obj.originalValue=" + obj.originalValue);
                String getCode = obj.originalValue;
                // Takes everything after the first '=', so "code=ABC123" gives "ABC123" and
                // "a=b=c" gives "b=c"; text with no '=' shows a toast and leaves the invite field
                // unchanged.
                int index = getCode.indexOf("=");
                if (index != -1) {
                    String result = getCode.substring(index + "=".length());
                    etInvite.setText(result);
                } else {
                    AllUtil.SetToast(this,"未能获取到邀请码", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * 改变密码显示
     */
    private void changeSeePwdStatus() {
        if (isSeePwd) {
            ivSee.setImageResource(R.mipmap.pwd_see);
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivSee.setImageResource(R.mipmap.pwd_nosee);
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // Moves the cursor to the end of the text after the transformation is swapped; an empty
        // field is skipped.
        String strPwd = etPwd.getText().toString();
        if (!TextUtils.isEmpty(strPwd)) {
            etPwd.setSelection(strPwd.length());
        }
    }

    /**
     * 改变确认密码显示
     */
    private void changeSeePwdStatusag() {
        if (isSeePwdag) {
            ivSeeag.setImageResource(R.mipmap.pwd_see);
            etPwdag.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivSeeag.setImageResource(R.mipmap.pwd_nosee);
            etPwdag.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        String strPwd = etPwdag.getText().toString();
        if (!TextUtils.isEmpty(strPwd)) {
            etPwdag.setSelection(strPwd.length());
        }
    }

    /**
     * 改变同意情况
     */
    private void changeAgreeStatus() {
        // The leading "x" is a placeholder replaced over range 0 to 1 by the checkbox image,
        // chosen from isAgree and scaled to 16dp in pixels.
        SpannableStringUtils spannableStringUtils = new SpannableStringUtils(this, "x 注册即阅读并同意")
                .setImage(BitmapUtils.getBitmapOrHeight(this, isAgree ? R.mipmap.choose_yes2 : R.mipmap.choose_no, ScrUtils.dpToPx(this, 16)), 0, 1)
                .setOnClick("《用户协议》", R.color.title_bg, R.color.ll_black_0, null, new SpannableStringUtils.SpannableStringUtilsOnClick() {
                    @Override
                    public void onClick(String clickId) {
                        Intent intents = new Intent(RegisterActivity.this, WebActivity.class);
                        intents.putExtra("WEB_URL", "https://h5.app.example/agreement.html");
                        intents.putExtra("title", "用户协议");
                        startActivity(intents);
                    }
                })
                .addString("和")
                .setOnClick("《隐私条款》", R.color.title_bg, R.color.ll_black_0, null, new SpannableStringUtils.SpannableStringUtilsOnClick() {
                    @Override
                    public void onClick(String clickId) {
                        Intent intents = new Intent(RegisterActivity.this, WebActivity.class);
                        intents.putExtra("WEB_URL", "https://h5.app.example/privacy_android.html");
                        intents.putExtra("title", "隐私条款");
                        startActivity(intents);
                    }
                });
        tvPrivate.setText(spannableStringUtils.getSpannableStringBuilder());
        // Without a LinkMovementMethod the clickable spans would not receive taps.
        tvPrivate.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * 创建用户
     */
    private void requestCreateUser() {
        String strTel = etTel.getText().toString();
        String strCode = etCode.getText().toString();
        String strPwd = etPwd.getText().toString();
        String strPwdag = etPwdag.getText().toString();
        String strInvite = etInvite.getText().toString();
        // Checks run in a fixed order and stop at the first failure with one toast: phone empty,
        // code empty, phone not 11 characters, password empty, password outside 6 to 12
        // characters, confirmation empty, mismatch, agreement unticked. For example, a 5-character
        // password with a valid phone and code shows only the length message.
        if (TextUtils.isEmpty(strTel)) {
            AllUtil.SetToast(this,"手机号不能为空！", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(strCode)) {
            AllUtil.SetToast(this,"验证码不能为空！", Toast.LENGTH_SHORT);
        } else if (strTel.length() != 11) {
            AllUtil.SetToast(this,"手机号必须为11位！", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(strPwd)) {
            AllUtil.SetToast(this,"密码不能为空！", Toast.LENGTH_SHORT);
        } else if (strPwd.length() < 6 || strPwd.length() > 12) {
            AllUtil.SetToast(this,"密码必须为6-12位！", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(strPwdag)) {
            AllUtil.SetToast(this,"请确认密码！", Toast.LENGTH_SHORT);
        } else if (!strPwdag.equals(strPwd)) {
            AllUtil.SetToast(this,"两次密码输入不一致！", Toast.LENGTH_SHORT);
        } else if (!isAgree) {
            // Shaking the agreement text points the user to the unticked box.
            AllUtil.shakeView(tvPrivate, this);
            AllUtil.SetToast(this,"请先同意用户协议与隐私政策！", Toast.LENGTH_SHORT);
        } else {
            // After the subscriber the arguments are phone, password, code, invite, and invite may
            // be empty. On success the screen closes; on failure the error message is toasted and
            // the fields stay as typed.
            HttpHelperUser.getInstance().createAccount(new ProgressSubscriber<Result<Result>>(this, new IOnNextListener<Result<Result>>() {
                @Override
                public void onNext(Result<Result> result) {
                    AllUtil.SetToast(RegisterActivity.this,"注册成功！", Toast.LENGTH_SHORT);
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    AllUtil.SetToast(RegisterActivity.this,e.getMessage(), Toast.LENGTH_SHORT);
                }
            }), strTel, strPwd, strCode, strInvite);
        }
    }

    /**
     * 发送短信验证码
     */
    private void requestSendMsg() {
        String strTel = etTel.getText().toString();
        // Only emptiness is checked before sending; the 11-character rule is enforced at
        // registration.
        if (TextUtils.isEmpty(strTel)) {
            AllUtil.SetToast(this,"手机号不能为空！", Toast.LENGTH_SHORT);
        } else {
            // Starting the countdown before the call returns blocks repeated taps while the
            // request is in flight.
            time = 60;
            tvGetCode.setEnabled(false);
            HttpHelperUser.getInstance().sendMsg(new ProgressSubscriber<Result<String>>(this, new IOnNextListener<Result<String>>() {
                // Success needs no action; the running countdown keeps the button disabled.
                @Override
                public void onNext(Result<String> result) {
                }

                @Override
                public void onError(Throwable e) {
                    AllUtil.SetToast(RegisterActivity.this,e.getMessage(), Toast.LENGTH_SHORT);

                    // Resetting time to 0 makes the next tick drop below zero, which keeps the
                    // button enabled.
                    time = 0;
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText("获取验证码");
                }
            }), strTel, 1);
        }
    }


    /**
     * Watcher whose type selects the view it updates; only type 0, the phone field, has any
     * behaviour.
     */
    public class CusTextWatcher implements TextWatcher {
        private int type;

        public CusTextWatcher(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (type == 0) {
                // The clear icon shows only while the phone field has text.
                ivTelClear.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }
}
