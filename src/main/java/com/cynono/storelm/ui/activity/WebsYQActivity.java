package com.cynono.storelm.ui.activity;

/**
 * The mine tab's invitation page (邀请有礼): the user's invite URL from WEB_URL under the "title"
 * extra.
 */
public class WebsYQActivity extends WebActivity {
}
