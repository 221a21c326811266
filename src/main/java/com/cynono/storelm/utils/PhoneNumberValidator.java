/*
 * Accepts a number only when the whole non-null string fits the pattern, so a "+86" prefix or any
 * spaces fail.
 */
package com.cynono.storelm.utils;

import java.util.regex.Pattern;

public class PhoneNumberValidator {
    // 大陆手机号: 11 digits, 1 then 3-9
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
