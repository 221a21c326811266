package com.amap.location.protocol.region;

/**
 * Whether the SDK locates abroad (the cloud's "isoverseas").
 */
public class RegionConfig {
    public static boolean isOverseas;
}
