package com.amap.location.collection.data;

/**
 * BASE_RATE is the share of fixes sampled before the base counts divide it; with ENABLED, only
 * plausible fixes are sampled (see CollectionManager.handleLocation).
 */
public class SamplingConstants {
    public static double BASE_RATE = 1.0;
    public static boolean ENABLED = true;
}
