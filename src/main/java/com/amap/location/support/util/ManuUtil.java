/*
 * Answers maker checks by comparing a fixed name with Build.MANUFACTURER.
 */
package com.amap.location.support.util;

import android.os.Build;

/**
 * The device maker, from Build.MANUFACTURER.
 */
public class ManuUtil {
    private static boolean isMaker(String name) {
        // The comparison ignores case but needs the whole string to match: "XIAOMI" counts,
        // "Xiaomi Inc" does not.
        return name.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiamo() {
        return isMaker("xiaomi");
    }

    public static boolean isVivo() {
        return isMaker("vivo");
    }

    public static boolean isHuawei() {
        return isMaker("huawei");
    }

    public static boolean isHonor() {
        return isMaker("honor");
    }
}
