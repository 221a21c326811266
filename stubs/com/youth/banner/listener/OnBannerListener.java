/*
 * Small replacement of the youth Banner library (1.4 API), written for this project from the app's
 * call sites: told the position of the banner image that was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
