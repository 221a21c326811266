package com.amap.location.support.util;

public class MacUtils {
    /**
     * "aa:bb:cc:dd:ee:ff" gives 0xaabbccddeeffL. Null, or anything that is not six hex pairs,
     * gives 0.
     */
    public static long macToLong(String mac) {
        if (mac == null || !mac.matches("([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}")) {
            return 0;
        }
        return Long.parseLong(mac.replace(":", ""), 16);
    }
}
