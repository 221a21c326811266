/*
 * Shows a logo full screen in the activity_mine_logoimg layout, loaded from the "logo_img_url"
 * intent extra, and closes when the back area or the image is tapped. Window flags are applied
 * before setContentView. The image loads only after ButterKnife.bind has filled logo_img.
 */
package com.cynono.storelm.ui.activity.mine;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynono.storelm.Const;
import com.cynono.storelm.R;

public class HomeMineLogoActivity extends Activity {
    @BindView(R.id.logo_img)
    ImageView logo_img;
    String logo_img_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= 19) {

            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            View decorView = getWindow().getDecorView();

            int option = decorView.getSystemUiVisibility();

            // Adding to the flags read back, rather than replacing them, keeps the
            // layout-fullscreen and stable flags set just above.
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_mine_logoimg);
        ButterKnife.bind(this);

        logo_img_url = getIntent().getStringExtra("logo_img_url");

        initStore_logo(logo_img_url);
    }

    /**
     * Reads the logo_img_url field, which onCreate sets before this call, and passes the launcher
     * icon resource as the third argument.
     */
    public void initStore_logo(String url) {
        Const.loadImage(logo_img_url, logo_img, R.mipmap.ic_launcher);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * finishAfterTransition reverses a shared-element entry transition, if there was one, before
     * the activity closes.
     */
    @OnClick({R.id.back_relas, R.id.logo_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_relas:
                finishAfterTransition();
                break;
            case R.id.logo_img:
                finishAfterTransition();
                break;
        }
    }
}
