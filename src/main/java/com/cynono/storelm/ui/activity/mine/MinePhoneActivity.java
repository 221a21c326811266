/*
 * Drives the two-step layout for changing a phone number, plus a resend countdown on the get-code
 * button. Pressing ok once moves type from 0 to 1 and relabels the screen. Tapping get-code starts
 * a 60-second countdown. A self-reposting runnable, started in initData and removed in onDestroy,
 * ticks once per second and updates the button's label and enabled state from the shared time
 * field.
 */
package com.cynono.storelm.ui.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.base.BaseActivity;
import com.cynono.storelm.R;

/**
 * 修改手机号
 */

public class MinePhoneActivity extends BaseActivity {

    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    /**
     * 0 is the first step and 1 the confirm step; changeUIType picks its labels from this value.
     */
    private int type;
    /**
     * Seconds left before resending is allowed; any value below 0 means the button is idle.
     */
    private int time = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_phone;
    }

    @Override
    protected void initView() {
        baseTitle.setTvLeft("修改手机号");
    }

    @Override
    protected void initData() {
        // The handler and runnable already exist here, since field initializers run before any
        // lifecycle method. The first tick takes time from 0 to -1 and shows the idle label.
        handler.post(myRunnable);
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops the loop; without it, the runnable would keep reposting
        // itself after the activity is gone.
        handler.removeCallbacks(myRunnable);
        super.onDestroy();
    }

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_get_code, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Only the first press changes step; later presses in step 1 do nothing.
                if (type == 0) {
                    type = 1;
                    changeUIType();
                }
                break;
            case R.id.tv_get_code:
                // The next tick shows "59s可重新发送". After 0 the count reaches -1, which re-enables
                // the button, so about 61 seconds pass before another tap is possible.
                time = 60;
                tvGetCode.setEnabled(false);
                break;
        }
    }

    private void changeUIType() {
        tvTel.setText(type == 0 ? "手机号码" : "新手机号码");
        tvOk.setText(type == 0 ? "下一步" : "确认");
    }

    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposting happens first, so the one-second loop continues on every branch, even when
            // time is already negative.
            handler.postDelayed(myRunnable, 1000);
            //秒
            time = time - 1;
            if (time < 0) {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            } else {
                tvGetCode.setText(time + "s可重新发送");
            }
        }
    };

}
