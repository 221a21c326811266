package com.amap.location.type.location;

import java.util.HashMap;
import java.util.Map;

/**
 * A position fix: where (WGS84 degrees, altitude in metres), how good (accuracy in metres), when
 * (wall-clock ms, and the elapsed-realtime clock in ns) and from which provider ("gps", "network",
 * "indoor"), with the motion the provider gave (speed m/s, bearing degrees). type tells the kind of
 * fix. semantics says what the place means; named attributes carry the rest.
 */
public class Location {
    private String provider;
    private final int type;
    private double latitude;
    private double longitude;
    private float accuracy;
    private long locationUtcTime;
    private long locationTickTime;
    private double altitude;
    private float bearing;
    private float speed;
    private String semantics;
    private final Map<String, Object> optAttrs = new HashMap<>();

    protected Location(String provider, int type) {
        this.provider = provider;
        this.type = type;
    }

    /**
     * A copy of other, its attributes included.
     */
    protected Location(Location other) {
        this(other.provider, other.type);
        latitude = other.latitude;
        longitude = other.longitude;
        accuracy = other.accuracy;
        locationUtcTime = other.locationUtcTime;
        locationTickTime = other.locationTickTime;
        altitude = other.altitude;
        bearing = other.bearing;
        speed = other.speed;
        semantics = other.semantics;
        optAttrs.putAll(other.optAttrs);
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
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

    public long getLocationTickTime() {
        return locationTickTime;
    }

    public void setLocationTickTime(long locationTickTime) {
        this.locationTickTime = locationTickTime;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * What the place means, as the server described it: a JSON array (SemanticsJsonUtil).
     */
    public String getSemantics() {
        return semantics;
    }

    public void setSemantics(String semantics) {
        this.semantics = semantics;
    }

    public void putOptAttr(String key, Object value) {
        optAttrs.put(key, value);
    }

    public Object getOptAttr(String key) {
        return optAttrs.get(key);
    }

    public boolean has(String key) {
        return optAttrs.get(key) != null;
    }
}
