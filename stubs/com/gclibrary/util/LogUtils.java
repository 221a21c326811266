/*
 * Replacement of the app's base library com.gclibrary, written for this project from the app's call
 * sites (src/main/java/com/cynono/storelm).
 */
package com.gclibrary.util;

import android.util.Log;

public class LogUtils {

    public static void e(String msg) {
        Log.e("gclibrary", msg);
    }
}
