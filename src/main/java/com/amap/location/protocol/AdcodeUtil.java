/*
 * Validates administrative-area codes by their length, pads them to a fixed width and derives a
 * three-character country prefix from them. normalizeAdcode pads 7- and 8-character codes with
 * leading zeros to 9 characters and keeps 6- and 9-character codes as they are. Any other length
 * becomes an empty string, and getCountryCode reads its prefix from this padded form.
 */
package com.amap.location.protocol;

import android.text.TextUtils;

import com.amap.location.support.log.ALLog;

/**
 * adcode工具类
 */

public class AdcodeUtil {

    /**
     * Only the length is checked, not whether the characters are digits, so "1234.5" (6
     * characters) passes.
     */
    public static boolean isValidAdcode(String adcode) {
        return !TextUtils.isEmpty(adcode) && adcode.length() <= 9 && adcode.length() >= 6;
    }

    public static String normalizeAdcode(String adcode) {
        return padAdcode(adcode);
    }

    public static String getCountryCode(String adcode) {
        String normalizeAdcode = normalizeAdcode(adcode);
        String countryCode = "";
        // Validity is tested on the raw input, not the padded form: "110000.0" is 8 characters
        // long, so it is valid, and it pads to "110000".
        if (!TextUtils.isEmpty(normalizeAdcode) && isValidAdcode(adcode)) {
            // 6-digit adcodes carry no country prefix and are domestic (156)
            if (normalizeAdcode.length() == 6) {
                return "156";
            }
            // Example: "1001234" pads to "001001234", which gives the prefix "001".
            countryCode = normalizeAdcode.substring(0, 3);
        }
        return countryCode;
    }

    private static String padAdcode(String adcode) {
        String result;
        if (TextUtils.isEmpty(adcode)) {
            result = "";
        } else {
            try {
                // A decimal string is truncated to an int, so "1234567.9" becomes "1234567" and
                // then "001234567". If parsing fails, for example on "1.2.3", the error is
                // swallowed and the original string goes on to the length check.
                if (adcode.contains(".")) {
                    adcode = String.valueOf((int) Double.valueOf(adcode).doubleValue());
                }
            } catch (Exception ignored) {

            }
            switch (adcode.length()) {
                case 6:
                    result = adcode;
                    break;
                case 7:
                    result = "00" + adcode;
                    break;
                case 8:
                    result = "0" + adcode;
                    break;
                case 9:
                    result = adcode;
                    break;
                default:
                    // Empty input also ends up as an empty string, through the branch above.
                    ALLog.i("GlobalDBUtil", "invalid adcode:" + adcode);
                    result = "";
                    break;
            }
        }
        return result;
    }
}
