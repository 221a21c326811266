/*
 * Signs the user in with either a phone and password or a phone and SMS code, which `isCodeLogin`
 * selects. That flag decides both which input row is visible and which login request is sent. A
 * successful login starts a chain of three requests: login, then `requestUid`, then
 * `requestUserInfo`. Each step's `onNext` stores its result and starts the next step, and only the
 * last one leaves for `MainActivity`. A failure at any step shows its message and stops the chain,
 * leaving the user on this screen. A one-second countdown driven by `handler` and `myRunnable`
 * locks the get-code button after each request.
 */
package com.cynono.storelm.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.SpUtils;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.cynono.storelm.R;
import com.cynono.storelm.UserManager;
import com.cynono.storelm.entity.UserEntity;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.ui.activity.mine.MinePwdActivity;
import com.cynono.storelm.utils.AllUtil;

/**
 * 登录: with phone and password, or with phone and an SMS code. The login answers a token; the
 * token gives the user id, and the id the user's account, all kept before the main screen opens.
 */
public class LoginActivity extends FragmentActivity {

    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;

    /**
     * sms_sendText type for a login code (register sends 1, password reset 3).
     */
    private static final int SMS_LOGIN = 2;
    /**
     * Starts false, so the password row shows first. `changeLoginType` and `requestLogin` both
     * read this flag, so the visible row and the request sent always agree.
     */
    private boolean isCodeLogin;
    /**
     * Seconds left before the code can be requested again.
     */
    private int time = 0;
    /**
     * Created with the activity on the main thread, so `myRunnable` runs there and may update
     * `tvGetCode` directly.
     */
    private Handler handler = new Handler();
    /**
     * Each run takes one second off `time` and reposts itself until `time` drops below zero. From
     * 60, the first run shows "59s" and a later run shows "0s". The run after that sees -1 and
     * re-enables the button, about 60 seconds in all.
     */
    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            time--;
            // A failed send sets `time` to 0, so the next tick lands here and frees the button
            // within a second.
            if (time < 0) {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            } else {
                tvGetCode.setText(time + "s可重新发送");
                handler.postDelayed(myRunnable, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // Lets the layout draw under the status bar, which is made transparent on the next
            // line.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_login);
        // Must come after `setContentView` so the bound views exist. Must come before
        // `changeLoginType`, which uses `llPwd`, `llCode` and `tvLoginType`.
        ButterKnife.bind(this);
        AllUtil.getStatusBarHeight(title, this);
        changeLoginType();
    }

    @Override
    protected void onDestroy() {
        // Stops the self-reposting countdown so it cannot touch views after the activity is
        // destroyed.
        handler.removeCallbacks(myRunnable);
        super.onDestroy();
    }

    @OnClick({R.id.tv_ok, R.id.tv_login_type, R.id.tv_get_code, R.id.tv_register, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                requestLogin();
                break;
            case R.id.tv_login_type:
                isCodeLogin = !isCodeLogin;
                changeLoginType();
                break;
            case R.id.tv_get_code:
                requestSendMsg();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget:
                // any type but 0 opens the password screen in reset mode (phone and code first)
                Intent intent = new Intent(this, MinePwdActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    private void changeLoginType() {
        llPwd.setVisibility(isCodeLogin ? View.GONE : View.VISIBLE);
        llCode.setVisibility(isCodeLogin ? View.VISIBLE : View.GONE);
        tvLoginType.setText(isCodeLogin ? "密码登录" : "验证码登录");
    }

    /**
     * 发送登录验证码
     */
    private void requestSendMsg() {
        String strTel = etTel.getText().toString();
        if (TextUtils.isEmpty(strTel)) {
            AllUtil.SetToast(this, "手机号不能为空！", Toast.LENGTH_SHORT);
            return;
        }
        // The countdown starts before the server answers, so the button stays locked while the
        // request is in flight. `handler.post` runs the first tick at once.
        time = 60;
        tvGetCode.setEnabled(false);
        handler.post(myRunnable);
        HttpHelperUser.getInstance().sendMsg(new ProgressSubscriber<Result<String>>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                time = 0;
            }
        }), strTel, SMS_LOGIN);
    }

    /**
     * 登录
     */
    private void requestLogin() {
        // Final so the listener below can store it as the account id once the login succeeds.
        final String strTel = etTel.getText().toString();
        String strPwd = etPwd.getText().toString();
        String strCode = etCode.getText().toString();
        if (TextUtils.isEmpty(strTel)) {
            AllUtil.SetToast(this, "手机号不能为空！", Toast.LENGTH_SHORT);
            return;
        }
        // Only the field of the current mode must be filled. For example, in code mode an empty
        // password field does not block the login and is not sent.
        if (isCodeLogin ? TextUtils.isEmpty(strCode) : TextUtils.isEmpty(strPwd)) {
            AllUtil.SetToast(this, isCodeLogin ? "验证码不能为空！" : "密码不能为空！", Toast.LENGTH_SHORT);
            return;
        }
        ProgressSubscriber<Result<String>> subscriber = new ProgressSubscriber<>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                // The token and account id are stored before `requestUid` runs, because `get_user`
                // is called with no token argument of its own.
                SpUtils.getInstance().setUserToken(result.data);
                SpUtils.getInstance().setAccountId(strTel);
                requestUid();
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
            }
        });
        if (isCodeLogin) {
            HttpHelperUser.getInstance().loginByCode(subscriber, strTel, strCode);
        } else {
            HttpHelperUser.getInstance().loginAccount(subscriber, strTel, strPwd);
        }
    }

    /**
     * 用 token 取用户 id
     */
    private void requestUid() {
        HttpHelperUser.getInstance().get_user(new ProgressSubscriber<Result<String>>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                // The user id is stored and then handed to `requestUserInfo` as its argument.
                SpUtils.getInstance().setUserID(result.data);
                requestUserInfo(result.data);
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
            }
        }));
    }

    /**
     * 取用户信息, then the main screen
     */
    private void requestUserInfo(String uid) {
        HttpHelperUser.getInstance().getUserInfo(new ProgressSubscriber<Result<UserEntity>>(this, new IOnNextListener<Result<UserEntity>>() {
            @Override
            public void onNext(Result<UserEntity> result) {
                UserManager.getUserManager().saveUserEntity(result.data);
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // Finishing removes login from the back stack, so Back from the main screen does
                // not return here. If an earlier step fails, the values already stored are kept.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
            }
        }), uid);
    }
}
