package com.amap.location.protocol.request;

/**
 * The feedback for the server that the last answer carrying one gave.
 */
public class RequestCache {
    public static String serverFeedback;
}
