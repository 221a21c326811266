package com.cynono.storelm.ui.activity;

/**
 * The home tab's "如何使用折扣金" page: the page from WEB_URL under the "title" extra.
 */
public class WebsYQRHSYActivity extends WebActivity {
}
