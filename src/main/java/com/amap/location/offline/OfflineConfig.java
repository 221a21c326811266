package com.amap.location.offline;

/**
 * The mini engine's settings: whether it runs; how old (ms) a cell or an access point of a scan
 * may be to take part; and how far (m) a neighbour cell's fingerprints may lie from that cell's
 * last fix, by the accuracy the caller accepts (up to 1500, 2000, 3000).
 */
public class OfflineConfig {
    public static boolean ENABLED = true;
    public static long CELL_MAX_AGE = 60 * 1000L;
    public static int WIFI_MAX_AGE = 60 * 1000;
    public static int RADIUS_NEAR = 1000;
    public static int RADIUS_MID = 1500;
    public static int RADIUS_FAR = 2500;
}
