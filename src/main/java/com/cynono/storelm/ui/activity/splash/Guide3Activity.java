/*
 * Shows the final guide screen drawn behind a transparent status bar with dark status icons. Its
 * start button sends the user to MainActivity when a user ID is stored, and to LoginActivity
 * otherwise. The guide finishes in both cases.
 */
package com.cynono.storelm.ui.activity.splash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gclibrary.SpUtils;
import com.cynono.storelm.R;
import com.cynono.storelm.ui.activity.LoginActivity;
import com.cynono.storelm.ui.activity.MainActivity;

public class Guide3Activity extends FragmentActivity {

    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drawing the layout behind the status bar is gated on API 19. Setting the status bar
        // colour is gated further on API 23, so on 19–22 the bar keeps its default colour.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            View decorView = getWindow().getDecorView();
            // Reads back the flags set a few lines above, so OR-ing in the light-status-bar bit
            // keeps the fullscreen and stable flags instead of overwriting them.
            int option = decorView.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_guide3);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.now_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.now_start:

                // Any non-empty stored user ID counts as logged in. Both null and the empty string
                // send the user to login.
                if (!TextUtils.isEmpty(SpUtils.getInstance().getUserID())) {
                    //去主界面
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    // Finishing removes the guide from the back stack, so Back from the next
                    // screen does not return here.
                    finish();

                } else {
                    //去授权登录界面
                    Intent intents = new Intent(this, LoginActivity.class);
                    startActivity(intents);
                    finish();
                }
                break;
        }
    }
}
