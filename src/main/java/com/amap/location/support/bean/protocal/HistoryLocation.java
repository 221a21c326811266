package com.amap.location.support.bean.protocal;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;

/**
 * A past fix sent along with a network location request: its kind (1 GPS, 2 network), its
 * wall-clock time (ms), position (WGS84 degrees) and radius (m). toString and makeLocationByText
 * are each other's inverse: "locType,time,lon,lat,radius".
 */
public class HistoryLocation {
    public static final int TYPE_GPS = 1;
    public static final int TYPE_NETWORK = 2;

    public int locType;
    public long time;
    public double lon;
    public double lat;
    public float radius;

    private static HistoryLocation make(int locType, AmapLocation location) {
        if (location == null) {
            return null;
        }
        HistoryLocation entry = new HistoryLocation();
        entry.locType = locType;
        entry.time = location.getLocationUtcTime();
        entry.lon = location.getLongitude();
        entry.lat = location.getLatitude();
        entry.radius = location.getAccuracy();
        return entry;
    }

    public static HistoryLocation makeLocationByGpsLocation(AmapLocation location) {
        return make(TYPE_GPS, location);
    }

    public static HistoryLocation makeLocationByNetworkLocation(AmapLocationNetwork location) {
        return make(TYPE_NETWORK, location);
    }

    /**
     * Returns null for text that is not five comma-separated numbers.
     */
    public static HistoryLocation makeLocationByText(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        if (parts.length != 5) {
            return null;
        }
        try {
            HistoryLocation entry = new HistoryLocation();
            entry.locType = Integer.parseInt(parts[0]);
            entry.time = Long.parseLong(parts[1]);
            entry.lon = Double.parseDouble(parts[2]);
            entry.lat = Double.parseDouble(parts[3]);
            entry.radius = Float.parseFloat(parts[4]);
            return entry;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Metres between the two positions on the WGS84 ellipsoid.
     */
    public float distanceTo(HistoryLocation other) {
        float[] results = new float[1];
        android.location.Location.distanceBetween(lat, lon, other.lat, other.lon, results);
        return results[0];
    }

    @Override
    public String toString() {
        return locType + "," + time + "," + lon + "," + lat + "," + radius;
    }
}
