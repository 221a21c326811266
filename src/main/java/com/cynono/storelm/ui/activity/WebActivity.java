/*
 * Shows a web page inside a WebView under a title bar with a progress bar. initView reads the page
 * address, screen title and a flag from the intent, wraps the WebView in a WebUilts helper, hooks
 * the back icon and registers a JavaScript bridge named "Android". initData then attaches
 * listeners and loads the page, so onCreate must call the two in that order after binding. The
 * progress bar appears when a page starts, only moves upward and hides when it finishes, while the
 * title bar always shows the passed title.
 */
package com.cynono.storelm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gclibrary.util.WebUilts;
import com.cynono.storelm.R;
import com.cynono.storelm.utils.AllUtil;

public class WebActivity extends FragmentActivity {

    /**
     * Extra key for the page address; RegisterActivity passes its agreement links under this same
     * key.
     */
    public static final String URL = "WEB_URL";
    @BindView(R.id.wv)
    public WebView wv;
    @BindView(R.id.pd)
    ProgressBar pd;
    @BindView(R.id.title)
    LinearLayout title;
    public WebUilts webUilts;
    private boolean flag;
    public TextView webtitle;
    /**
     * Fallback address, overwritten in initView by the extra; when the extra is missing
     * getStringExtra returns null and null is what gets loaded.
     */
    private String url = "http://www.baidu.com";
    /**
     * Screen title from the intent, shown in place of the page's own title.
     */
    private String Act_title = "";

    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    protected void initView() {
        Intent intent = getIntent();
        try {
            url = intent.getStringExtra(URL);
            Act_title = intent.getStringExtra("title");
            flag = intent.getBooleanExtra("flag", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webUilts = new WebUilts(wv);
        ImageView back_title = (ImageView) findViewById(R.id.back_title);
        back_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webtitle = (TextView) findViewById(R.id.webtitle);
        // Page scripts reach WebAppInterface through the global object named "Android"; only its
        // methods marked @JavascriptInterface are callable.
        wv.addJavascriptInterface(new WebAppInterface(this), "Android");
    }

    protected void initData() {
        initListener();
        // Listeners are attached before setUrl so the first page's start and finish events already
        // drive the progress bar.
        webUilts.setUrl(url);
    }

    private void initListener() {
        webUilts.setWebViewClientListener(new WebUilts.WebViewClientListener() {
            @Override
            public void onPageStarted() {
                // The isFinishing guards skip view updates once the activity is closing.
                if (!isFinishing()) {
                    pd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading() {

                // Returns true for every URL.
                return true;
            }

            @Override
            public void onPageFinished() {
                if (!isFinishing()) {
                    pd.setVisibility(View.GONE);
                }
            }
        });

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only larger values are applied, so the bar never moves back: a report of 40
                // after 70 is ignored, and it keeps its highest value across later loads.
                if (!isFinishing() && newProgress > pd.getProgress()) {
                    pd.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is ignored; the caller's title is shown each time a page
                // reports one.
                webtitle.setText(Act_title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });
    }

    /**
     * 向JS暴露的方法
     */
    class WebAppInterface {
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * Called from page script; index 99 closes the activity and every other index does
         * nothing.
         */
        @JavascriptInterface
        public void showToast(int index, String bs64) {
            Bundle b = new Bundle();
            switch (index) {
                case 99:
                    finish();
                    break;

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉标题栏,需要放在setContentView 前面
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            //设置透明状态栏，这样才能让 ContentView 向上
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 23) {
                // A white status bar together with the light flag below gives dark icons on white.
                window.setStatusBarColor(Color.WHITE);
            }
            View decorView = getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();

            decorView.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // initView must run before initData because it creates webUilts, which initData uses.
        initView();
        initData();
        AllUtil.getStatusBarHeight(title, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    wv.onResume();
    }

    @Override
    protected void onDestroy() {
    // The WebView is destroyed before the activity's own teardown.
    wv.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page when history allows and consumes the key; otherwise it
        // finishes the activity and still passes the key to the default handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (wv.canGoBack()) {
                wv.goBack();//返回上个页面
                return true;
            }else {
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
