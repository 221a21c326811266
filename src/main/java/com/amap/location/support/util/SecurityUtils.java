package com.amap.location.support.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Text kept in the SDK's own files and stores is written Base64-encoded (UTF-8, no line breaks),
 * so that a line or value never holds a separator of the format around it.
 */
public class SecurityUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String simpleTextEncode(String text) {
        return Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
    }

    /**
     * Returns null when the text is not valid Base64.
     */
    public static String simpleTextDecode(String text) {
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), UTF8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String encode(String value) {
        return simpleTextEncode(value);
    }

    /**
     * An absent value decodes to "".
     */
    public static String decode(String value) {
        return TextUtils.isEmpty(value) ? "" : simpleTextDecode(value);
    }
}
