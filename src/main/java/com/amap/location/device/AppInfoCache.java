/*
 * Reads the app's version name, version code and display label from the package manager and caches
 * them in one shared array. Once a load succeeds, later calls skip the lookup; if the lookup
 * throws, the error is logged and the next call tries again.
 */
package com.amap.location.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.amap.location.support.log.ALLog;

public class AppInfoCache {

    /**
     * Slots are 0 version name, 1 version code as text and 2 app label. They start as empty
     * strings, and every caller gets this same array instance.
     */
    private static String[] appInfo = new String[]{"","",""};
    private static volatile boolean loaded;

    public static String[] loadAppInfo() {
        if (loaded) {
            return appInfo;
        }

        Context context = AppContextHolder.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            appInfo[0] = info.versionName;
            appInfo[1] = String.valueOf(info.versionCode);

            ApplicationInfo applicationInfo = info.applicationInfo;
            if (applicationInfo != null) {
                CharSequence appName = applicationInfo.loadLabel(context.getPackageManager());
                if (appName != null) {
                    appInfo[2] = appName.toString();
                }
            }

            loaded = true;
        } catch (Exception e) {
            ALLog.d(e);
        }

        return appInfo;
    }
}
