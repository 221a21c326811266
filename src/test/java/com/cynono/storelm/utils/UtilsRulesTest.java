/*
 * Checks two utility rules directly, with no screen: which phone numbers are accepted and how a
 * parameter is read from a URL.
 */
package com.cynono.storelm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void phoneNumbersAreElevenDigitMobileNumbers() {
        assertTrue(PhoneNumberValidator.isValidPhoneNumber("13912345678"));
        // A second digit of 2 is rejected even at eleven digits, and the next two checks reject
        // ten and twelve digits.
        assertFalse(PhoneNumberValidator.isValidPhoneNumber("12912345678"));
        assertFalse(PhoneNumberValidator.isValidPhoneNumber("1391234567"));
        assertFalse(PhoneNumberValidator.isValidPhoneNumber("139123456789"));
    }

    /** The home banners and activity list open their page with or without a title by notitle. */
    @Test
    public void urlParametersAreFoundAfterAHashRouteToo() {
        // The query sits after a "#/" route, so the value has to be found past the fragment
        // marker.
        String url = "https://activity.example/web/#/pages/index/useGold?id=3&notitle=0";
        assertEquals("0", UrlParamExtractor.getParamValue(url, "notitle"));
        assertEquals("3", UrlParamExtractor.getParamValue("https://a.example/p?id=3", "id"));
        // Returns null both for a parameter that is not in the query and for a URL that has no
        // query.
        assertNull(UrlParamExtractor.getParamValue("https://a.example/p?id=3", "notitle"));
        assertNull(UrlParamExtractor.getParamValue("https://a.example/p", "id"));
    }
}
