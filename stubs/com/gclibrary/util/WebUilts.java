/*
 * Replacement of the app's base library com.gclibrary, written for this project from the app's call
 * sites (src/main/java/com/cynono/storelm).
 */
package com.gclibrary.util;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Sets a WebView up for the app's pages (JavaScript on) and reports page starts and ends. */
public class WebUilts {

    public interface WebViewClientListener {
        void onPageStarted();

        void onPageFinished();

        /** True: links open in this WebView. */
        boolean shouldOverrideUrlLoading();
    }

    private final WebView webView;
    private WebViewClientListener listener;

    public WebUilts(WebView webView) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) {
                    listener.onPageStarted();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageFinished();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (listener != null && listener.shouldOverrideUrlLoading()) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
    }

    public void setWebViewClientListener(WebViewClientListener listener) {
        this.listener = listener;
    }

    public void setUrl(String url) {
        webView.loadUrl(url);
    }
}
