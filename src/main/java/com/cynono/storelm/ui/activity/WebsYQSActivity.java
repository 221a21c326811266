package com.cynono.storelm.ui.activity;

/**
 * An activity page (home banners, hot activities) whose URL asks for the app's title bar
 * (notitle=0 or none): the page from WEB_URL under the "title" extra, as WebActivity shows it.
 */
public class WebsYQSActivity extends WebActivity {
}
