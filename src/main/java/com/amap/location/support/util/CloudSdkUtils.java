package com.amap.location.support.util;

import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.log.ALLog;

/**
 * The host's cloud SDK as the location SDK uses it: its settings, and counters by name, each
 * written to the log under "cloudsdk".
 */
public class CloudSdkUtils {
    public static void addCount(String name) {
        ALLog.d("cloudsdk", "count " + name);
    }

    /**
     * The cloud setting under key when it is a string, defValue otherwise.
     */
    public static String getConfig(String key, String defValue) {
        return AmapCloudManager.getInstance().getCloud(key, defValue);
    }
}
