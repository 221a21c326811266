/*
 * First step of setting or changing the payment password: the user requests an SMS code, types it,
 * and once the server accepts it the screen opens MineZfPwd1Activty with the code and the incoming
 * type, then finishes. A single Handler runnable drives the send button from the shared time
 * field. It is posted in onCreate, removed in onDestroy and reposts itself every second.
 * requestSendMsg sets time to 60 and its error path resets it to 0. Two eye icons toggle whether
 * each password field shows plain or masked text.
 */
package com.cynono.storelm.ui.activity.mine;

import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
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
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

/**
 * Function：支付密码的设置和修改
 */
public class MineZfPwdActivty extends FragmentActivity {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.tv_pwd)
    TextView tvPwd;
    @BindView(R.id.tv_pwd2)
    TextView tvPwd2;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.iv_see)
    ImageView ivSee;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.ll_pwd2)
    LinearLayout llPwd2;
    @BindView(R.id.iv_see2)
    ImageView ivSee2;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;

    /**
     * Whether each password field currently shows plain text; both start false, so the fields are
     * masked until an eye icon is tapped.
     */
    private boolean isSeePwd, isSeePwd2;
    private boolean isEdit;//是否是修改密码


    /**
     * Raw "type" extra from the starting intent, passed on unchanged to the next step.
     */
    private String type;

    protected int getLayoutId() {
        return R.layout.activity_mine_zf_pwd;
    }

    protected void initView() {

    }

    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Stops the self-reposting countdown, which would otherwise keep running and updating
        // tvGetCode after the activity is gone.
        handler.removeCallbacks(myRunnable);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.WHITE);
            }
            View decor = this.getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
        setContentView(R.layout.activity_mine_zf_pwd);
        // Must follow setContentView so the bound views exist, since every later step touches
        // them.
        ButterKnife.bind(this);
        // Starts the once-a-second tick right away; with time at 0 the first tick drops it to -1
        // and leaves the button enabled with its default label.
        handler.post(myRunnable);
        // getExtras() returns null when the intent carries no extras, so whoever starts this
        // screen must attach a bundle or this line throws.
        type = getIntent().getExtras().getString("type");
        // Only the exact string "1" sets isEdit; null, empty or any other value leaves it false.
        isEdit = !TextUtils.isEmpty(type) && type.equals("1");

        // Applies the initial masked state and icons to both fields.
        changeSeePwdStatus();
        changeSeePwdStatus2();
        AllUtil.getStatusBarHeight(title, this);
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
            case R.id.iv_see:// 是否看新密码
                isSeePwd = !isSeePwd;
                changeSeePwdStatus();
                break;
            case R.id.tv_get_code://验证码
                requestSendMsg();
                break;
            case R.id.iv_see2:// 是否看确认密码
                isSeePwd2 = !isSeePwd2;
                changeSeePwdStatus2();
                break;
        }
    }


    /**
     * Seconds left before another code can be requested; any negative value means the button is
     * idle and enabled.
     */
    private int time = 0;
    private Handler handler = new Handler();
    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposting first keeps the tick running every second whichever branch runs, so time
            // keeps falling below zero and each idle tick re-enables the button. Example: after
            // requestSendMsg sets 60, the next tick shows "59s可重新发送" and tick 60 shows "0s可重新发送".
            // Tick 61 reaches -1 and restores "获取验证码".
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
     * Switches etPwd between plain (HideReturns) and masked (Password) display to match isSeePwd,
     * with the matching eye icon.
     */
    private void changeSeePwdStatus() {
        if (isSeePwd) {
            ivSee.setImageResource(R.mipmap.pwd_see);
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivSee.setImageResource(R.mipmap.pwd_nosee);
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text; skipped when the field is empty.
        String strPwd = etPwd.getText().toString();
        if (!TextUtils.isEmpty(strPwd))
            etPwd.setSelection(strPwd.length());
    }

    /**
     * Same as changeSeePwdStatus, for the confirmation field and isSeePwd2.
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
        if (!TextUtils.isEmpty(strPwd))
            etPwd2.setSelection(strPwd.length());
    }


    private void requestSendMsg() {
        // The countdown starts and the button is disabled before the request, so taps during the
        // call cannot send a second code. Success needs no further action because the running tick
        // already counts down.
        time = 60;
        tvGetCode.setEnabled(false);
        // The number 11 passed with the account id matches the string "11" that get_code_true
        // sends with the code.
        HttpHelperUser.getInstance().sendMsg(new ProgressSubscriber<Result<String>>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
            }

            @Override
            public void onError(Throwable e) {
                // Restores the idle state at once; the next tick then drops time to -1 and it
                // stays negative.
                time = 0;
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            }
        }), SpUtils.getInstance().getAccountId(), 11);
    }


    /**
     * 验证验证码是否正确
     *
     * @param strCode 输入的验证码
     */
    public void get_code_true(String strCode) {
        // Sends the account id, the typed code and "11" to the server. Only a successful reply
        // moves on; on error the message is shown as a toast and the user stays on this screen.
        HttpHelperUser.getInstance().Get_code_true(new ProgressSubscriber<Result<String>>(this, new IOnNextListener<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                // The verified code and the type (set or change) go to the next step as extras, and
                // this screen finishes so Back does not return to it.
                Intent intent = new Intent(MineZfPwdActivty.this, MineZfPwd1Activty.class);
                intent.putExtra("code", "" + strCode);
                intent.putExtra("type", type);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                AllUtil.SetToast(MineZfPwdActivty.this, e.getMessage(), Toast.LENGTH_SHORT);
            }
        }), SpUtils.getInstance().getAccountId(), strCode, "11");
    }

    /**
     * 校验验证码，通过后进入下一步设置支付密码
     */
    private void requestSetPayPwd() {
        // The code is the only input validated here: empty shows one toast, fewer than 6
        // characters another, and anything else, including longer codes, goes to the server.
        // Example: "12345" has length 5, so the user sees "请输入正确的验证码！" and no request is made.
        String strPwd = etPwd.getText().toString();
        String strPwd2 = etPwd2.getText().toString();
        String strCode = etCode.getText().toString();
        if (TextUtils.isEmpty(strCode)) {
            AllUtil.SetToast(this, "验证码不能为空！", Toast.LENGTH_SHORT);
        } else if (strCode.length() < 6) {
            AllUtil.SetToast(this, "请输入正确的验证码！", Toast.LENGTH_SHORT);
        } else {
            get_code_true(strCode);
        }
    }
}
