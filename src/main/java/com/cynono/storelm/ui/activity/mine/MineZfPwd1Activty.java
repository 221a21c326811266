/*
 * Lets the user set or change a payment password: a six-digit PIN entered in a PinView is sent to
 * the server with a verification code through HttpHelperUser.setPayPwd. onCreate styles the status
 * bar, inflates the layout, binds views and calls initData. initData reads the "type" and "code"
 * extras, configures the PinView, and starts a Runnable that ticks once a second to drive the
 * resend countdown on tvGetCode. The time field is shared by that Runnable and requestSendMsg.
 * onDestroy removes the Runnable, which otherwise reschedules itself indefinitely.
 */
package com.cynono.storelm.ui.activity.mine;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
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

import com.dpizarro.pinview.library.PinView;
import com.gclibrary.SpUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.cynono.storelm.R;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

/**
 * 设置、修改支付密码
 */
public class MineZfPwd1Activty extends FragmentActivity {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_see)
    ImageView ivSee;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_pwd)
    TextView tvPwd;

    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.pinView)
    PinView pinView;
    @BindView(R.id.tv_pwd2)
    TextView tvPwd2;
    @BindView(R.id.ll_pwd2)
    LinearLayout llPwd2;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.iv_see2)
    ImageView ivSee2;

    /**
     * type "1" sets isEdit, and isEdit only chooses the success message text.
     */
    private String type;
    private boolean isEdit;

    /**
     * Both flags start false, so initData leaves both password fields masked.
     */
    private boolean isSeePwd;
    private boolean isSeePwd2;

    /**
     * Starts at 0, so the first tick drops it to -1 and tvGetCode stays enabled with its default
     * text.
     */
    private int time = 0;
    private Handler handler = new Handler();
    /**
     * Filled from the "code" intent extra in initData; the contents of etCode are not read
     * anywhere in this class.
     */
    String strCode;//传过来的验证码
    /**
     * Set only by the PinView listener; etPwd's text is never copied into it.
     */
    String strPwd;//密码
    protected int getLayoutId() {
        return R.layout.activity_mine_zf_pwd1;
    }

    protected void initView() {
    }

    protected void initData() {
        // Posted immediately; each run re-posts itself one second later, so the loop lasts until
        // onDestroy removes it.
        handler.post(myRunnable);
        Bundle b = getIntent().getExtras();
        // TextUtils.isEmpty below covers a missing or empty "type" value.
        type = b.getString("type");

        if (!TextUtils.isEmpty(type) && type.equals("1")) {
            isEdit = true;
        } else {
            isEdit = false;
        }
        changeSeePwdStatus();
        changeSeePwdStatus2();

        strCode = getIntent().getStringExtra("code");

        pinView.setPin(6);
        pinView.setMaskPassword(true);

        pinView.setOnCompleteListener(new PinView.OnCompleteListener() {
            @Override
            public void onComplete(boolean completed, String enteredPin) {
                // strPwd holds the PIN only while a six-digit entry is complete, and is cleared
                // otherwise.
                if (completed) {
                   strPwd = enteredPin;
                } else {
                   strPwd = null;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops the self-reposting loop, which would otherwise keep updating
        // tvGetCode after the screen is gone.
        handler.removeCallbacks(myRunnable);
        super.onDestroy();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            //设置状态栏颜色灰色图标
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(0xFFFFFFFF);
            }

            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }

        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Runs after binding, because initData configures pinView and the password views.
        initData();
        AllUtil.getStatusBarHeight(title,this);
    }

    @OnClick({R.id.tv_ok, R.id.back_title, R.id.iv_see, R.id.tv_get_code, R.id.iv_see2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                requestSetPayPwd();
                break;
            case R.id.back_title:
                finish();
                break;
            case R.id.iv_see:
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
     * 改变密码可见、不可见状态
     */
    private void changeSeePwdStatus() {
        if (isSeePwd) {
            ivSee.setImageResource(R.mipmap.pwd_see);
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivSee.setImageResource(R.mipmap.pwd_nosee);
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // This local strPwd shadows the field and holds etPwd's text only to put the cursor back
        // at the end after the transformation method changes; an empty field is skipped.
        String strPwd = etPwd.getText().toString();
        if (!TextUtils.isEmpty(strPwd)) {
            etPwd.setSelection(strPwd.length());
        }
    }

    /**
     * 改变确认密码可见、不可见状态
     */
    private void changeSeePwdStatus2() {
        if (isSeePwd2) {
            ivSee2.setImageResource(R.mipmap.pwd_see);
            etPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivSee2.setImageResource(R.mipmap.pwd_nosee);
            etPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        String strPwd = etPwd2.getText().toString();
        if (!TextUtils.isEmpty(strPwd)) {
            etPwd2.setSelection(strPwd.length());
        }
    }

    /**
     * The Runnable re-posts itself first, then counts down. After requestSendMsg sets 60, the
     * ticks show 59s down to 0s, and at -1 the button is re-enabled. Each later tick goes further
     * below zero and just resets the same enabled state and text.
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

    /**
     * 发送验证码
     */
    private void requestSendMsg() {
        // The button is disabled before the request. onNext does nothing, so the countdown
        // continues; onError sets time to 0 so the very next tick reaches -1 and re-enables the
        // button.
        time = 60;
        tvGetCode.setEnabled(false);
        HttpHelperUser.getInstance().sendMsg(new ProgressSubscriber<Result<String>>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
            }

            @Override
            public void onError(Throwable e) {
                time = 0;
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            }
        }), SpUtils.getInstance().getAccountId(), 3);
    }

    /**
     * 设置、修改支付密码
     */
    private void requestSetPayPwd() {
        // Checks run in order: missing PIN, missing code, then length. An unfinished PIN such as
        // 12345 leaves strPwd null and gets the "cannot be empty" toast rather than the length
        // message.
        if (TextUtils.isEmpty(strPwd)) {
            AllUtil.SetToast(this, "密码不能为空", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(strCode)) {
            AllUtil.SetToast(this, "验证码不能为空", Toast.LENGTH_SHORT);
        } else if (strPwd.length() < 6) {
            AllUtil.SetToast(this, "密码必须为6位", Toast.LENGTH_SHORT);
        } else {
            HttpHelperUser.getInstance().setPayPwd(new ProgressSubscriber<>(this, new IOnNextListener<Result<String>>() {
                @Override
                public void onNext(Result<String> result) {
                    // On success the toast wording follows isEdit, then finish() closes the
                    // screen. On failure the screen stays open and shows the exception message.
                    AllUtil.SetToast(MineZfPwd1Activty.this,isEdit ? "修改成功！" : "设置成功！", Toast.LENGTH_SHORT);
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    AllUtil.SetToast(MineZfPwd1Activty.this,e.getMessage(), Toast.LENGTH_SHORT);
                }
            }), strPwd, strCode);
        }
    }
}
