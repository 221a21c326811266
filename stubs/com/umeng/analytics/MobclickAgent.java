package com.umeng.analytics;

/** Stand-in for Umeng's analytics (an outside analytics service): it records nothing. */
public class MobclickAgent {

    public static void userProfile(String key, String value) {
    }
}
