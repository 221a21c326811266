package com.amap.location.support.security;

/**
 * Base64 as the platform writes it; flags as android.util.Base64's (0 default, 2 without line
 * breaks).
 */
public class Base64 {
    public static byte[] decode(String str, int flags) {
        return android.util.Base64.decode(str, flags);
    }

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }
}
