package com.amap.location.support.util;

/**
 * Distances between WGS84 positions.
 */
public class GeoUtils {
    /**
     * Metres between (lat1, lon1) and (lat2, lon2) on the WGS84 ellipsoid.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        float[] results = new float[1];
        android.location.Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }
}
