package com.amap.location.sdk.discern;

/**
 * The discernment's settings from the stored "VALoc" configuration: the packages of location
 * faking apps, the delay (s) before a result that was not ready is given again, and the test mode
 * that runs every strategy.
 */
public class DiscernConfig {
    public static String[] apps;
    public static int time = 5;
    public static boolean test;
}
