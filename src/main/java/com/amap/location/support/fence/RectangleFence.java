package com.amap.location.support.fence;

/**
 * A latitude/longitude box, edges included. Fences of the GNSS algorithms also carry the
 * algorithm's settings for the area: its config and params, the key of its model, whether it runs
 * on its own (standalone) or with network fixes, and the fence's id.
 */
public class RectangleFence {
    public final double minLatitude;
    public final double maxLatitude;
    public final double minLongitude;
    public final double maxLongitude;
    public String algoConfig;
    public String algoParams;
    public String modelKey = "default";
    public boolean standalone;
    public String fenceId;

    public RectangleFence(double minLatitude, double maxLatitude, double minLongitude, double maxLongitude) {
        this.minLatitude = minLatitude;
        this.maxLatitude = maxLatitude;
        this.minLongitude = minLongitude;
        this.maxLongitude = maxLongitude;
    }

    public boolean isIn(double latitude, double longitude) {
        return latitude >= minLatitude && latitude <= maxLatitude
                && longitude >= minLongitude && longitude <= maxLongitude;
    }
}
