package com.amap.location.type.location;

/**
 * A position fix: where (WGS84 degrees), how good (accuracy in metres), when (wall-clock ms) and
 * from which provider ("gps", "network", "indoor"). type tells the kind of fix.
 */
public class Location {
    private final String provider;
    private final int type;
    private double latitude;
    private double longitude;
    private float accuracy;
    private long locationUtcTime;

    protected Location(String provider, int type) {
        this.provider = provider;
        this.type = type;
    }

    public String getProvider() {
        return provider;
    }

    public int getType() {
        return type;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public long getLocationUtcTime() {
        return locationUtcTime;
    }

    public void setLocationUtcTime(long locationUtcTime) {
        this.locationUtcTime = locationUtcTime;
    }
}
