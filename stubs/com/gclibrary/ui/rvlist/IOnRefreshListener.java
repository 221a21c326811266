/*
 * Replacement of the app's base library com.gclibrary, written for this project from the app's call
 * sites (src/main/java/com/cynono/storelm).
 */
package com.gclibrary.ui.rvlist;

/** A list's pull-to-refresh (onRefresh) and its load-more at the end (onLoad). */
public interface IOnRefreshListener {

    void onRefresh();

    void onLoad();
}
