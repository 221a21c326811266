/*
 * Links another phone number to the account. The user requests an SMS code, then submits phone,
 * code and the et_pwd text through add_jr_http. A one-second Runnable, started in initData and
 * removed in onDestroy, drives the resend countdown on tvGetCode from the shared `time` counter.
 * requestSendMsg sets that counter, and a send error resets it. On success the screen returns
 * result code TO_BACK, which the list screen reads before it reloads.
 */
package com.cynono.storelm.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.base.BaseActivity;
import com.gclibrary.http.model.Result;
import com.gclibrary.http.subscriber.IOnNextListener;
import com.gclibrary.http.subscriber.ProgressSubscriber;
import com.cynono.storelm.R;
import com.cynono.storelm.http.HttpHelperUser;
import com.cynono.storelm.utils.AllUtil;

import java.util.ArrayList;
import java.util.List;

public class MineStoreAddaActivity extends BaseActivity {
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    private int parentType;
    private String strTel;
    private String strCode;
    private int time = 0;
    private Handler handler = new Handler();
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.add_store_line)
    LinearLayout add_store_line;
    private static final int TO_BACK = 10081;

    /**
     * Reschedules itself first, so it ticks every second for the activity's whole life, not only
     * during a countdown. With time = 60 after a send, ticks show 59s down to 0s, and the next
     * tick reaches -1 and re-enables the button. Because time starts at 0, the very first tick
     * already goes to -1 and shows the default label.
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
    int user_num = 0;
    public boolean is_gl = false;
    public List<String> is_gl_str = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_storeadda;
    }

    @Override
    protected void initView() {
        baseTitle.getIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        baseTitle.setTvLeft("亲情账号");
        baseTitle.setVisibility(View.GONE);
        // Starts the ticker at once; only the removeCallbacks in onDestroy stops it.
        handler.post(myRunnable);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(myRunnable);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_get_code, R.id.qq_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                checkStep1();
                break;
            case R.id.tv_get_code:
                requestSendMsg();
                break;
            case R.id.qq_back:
                finish();
                break;
        }
    }


    private void requestSendMsg() {
        // This local strTel shadows the field; only checkStep1 stores the field.
        String strTel = etTel.getText().toString();
        if (TextUtils.isEmpty(strTel)) {
            AllUtil.SetToast(context, "手机号不能为空", 0);
        } else {
            // The countdown and the disabled button start before the request returns; onError
            // undoes both.
            time = 60;
            tvGetCode.setEnabled(false);
            HttpHelperUser.getInstance().sendMsg(
                    new ProgressSubscriber<Result<String>>(context, new IOnNextListener<Result<String>>() {
                        @Override
                        public void onNext(Result<String> result) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            AllUtil.SetToast(context, e.getMessage(), 0);
                            // Setting time to 0 makes the next tick drop to -1 and leave the
                            // button enabled instead of resuming the countdown.
                            time = 0;
                            tvGetCode.setEnabled(true);
                            tvGetCode.setText("获取验证码");
                        }
                    }), strTel, 12);
        }
    }

    /**
     * Only phone and code are checked for emptiness; the et_pwd text is sent as it stands.
     */
    private void checkStep1() {
        strTel = etTel.getText().toString();
        if (TextUtils.isEmpty(strTel)) {
            AllUtil.SetToast(context, "手机号不能为空", 0);
        } else {
            strCode = etCode.getText().toString();
            if (TextUtils.isEmpty(strCode)) {
                AllUtil.SetToast(context, "验证码不能为空", 0);
            } else {

                HttpHelperUser.getInstance().add_jr_http(
                        new ProgressSubscriber<Result<String>>(context, new IOnNextListener<Result<String>>() {
                            @Override
                            public void onNext(Result<String> result) {
                                Intent intent = new Intent();
                                // MineStoreAddActivity.onActivityResult tests resultCode against
                                // TO_BACK before reloading its list.
                                setResult(TO_BACK, intent);
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // String concatenation turns a null message into the text "null"
                                // rather than passing null to the toast.
                                String error = "" + e.getMessage();
                                AllUtil.SetToast(context, error, 0);
                                // A failed add clears all three inputs and both stored fields, so
                                // the user must re-enter phone, code and password.
                                et_pwd.setText("");
                                etTel.setText("");
                                etCode.setText("");
                                strTel = "";
                                strCode = "";

                            }
                        }), strTel, strCode, et_pwd.getText().toString());
            }
        }
    }


}
