package com.amap.location.networklocator;

/**
 * The network locator's protocol, and the limits of its location history.
 */
public class LocatorConstants {
    /** Requests are written in the APS protocol. */
    public static final boolean PROTOCOL_ENABLED = true;
    /** History is sent only with fingerprints that have fewer distinct cells than this... */
    public static final int MAX_CELL_COUNT = 3;
    /** ...and fewer distinct Wi-Fi access points than this. */
    public static final int MAX_WIFI_COUNT = 5;
    public static final int MAX_HISTORY_SIZE = 10;
    public static final int MAX_GPS_COUNT = 5;
    /** Entries this old or older are not sent. */
    public static final long MAX_AGE_SECONDS = 30 * 60;
    /** A GPS fix this close in time and distance to the last kept one is not kept. */
    public static final long GPS_MERGE_INTERVAL_SECONDS = 60;
    public static final float MERGE_DISTANCE_METERS = 50;
}
