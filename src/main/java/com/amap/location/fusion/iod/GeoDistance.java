package com.amap.location.fusion.iod;

import com.amap.location.support.util.GeoUtils;

/**
 * Distances for the fused location, taking longitude before latitude.
 */
public class GeoDistance {
    /**
     * Metres between (lon1, lat1) and (lon2, lat2).
     */
    public static double distance(double lon1, double lat1, double lon2, double lat2) {
        return GeoUtils.distance(lat1, lon1, lat2, lon2);
    }

    public static int getDistance(double lon1, double lat1, double lon2, double lat2) {
        return (int) distance(lon1, lat1, lon2, lat2);
    }
}
