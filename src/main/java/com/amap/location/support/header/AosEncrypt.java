package com.amap.location.support.header;

import com.amap.location.support.AmapContext;

/**
 * Seals what goes to the host's AOS gateway with the native library's XXTEA (mode 1 encrypts,
 * under the library's own key). Null when the library cannot do it, as when it is missing.
 */
public class AosEncrypt {
    public static String aosEncrypt(String src) {
        return AmapContext.getNativeAbility().xxtAos(src, null, 1);
    }

    public static byte[] aosEncrypt(byte[] data) {
        return AmapContext.getNativeAbility().xxt(data, 1);
    }
}
