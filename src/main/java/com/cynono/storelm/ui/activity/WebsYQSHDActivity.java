package com.cynono.storelm.ui.activity;

import android.view.View;

/**
 * An activity page that draws its own header (notitle other than 0): the page from WEB_URL fills
 * the screen without the title bar; its URL carries the status bar's height for the page to use.
 */
public class WebsYQSHDActivity extends WebActivity {

    @Override
    protected void initView() {
        super.initView();
        title.setVisibility(View.GONE);
    }
}
