package com.amap.location.fusion.strategy;

/**
 * The host's session and page ids for the request header: none, as no host hands them in.
 */
public class SessionInfo {
    public static String getSession() {
        return null;
    }

    public static String getSpm() {
        return null;
    }
}
