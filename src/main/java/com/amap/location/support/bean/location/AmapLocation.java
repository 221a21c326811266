package com.amap.location.support.bean.location;

import com.amap.location.type.location.Location;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's fix. Besides the Location fields it carries a sub type, a diagnosis type (above 0
 * for a suspect fix, e.g. 1 for a mock location), the fix time on the elapsed-realtime clock in
 * ns, the platform's motion and accuracy values, and optional named attributes.
 */
public class AmapLocation extends Location {
    private int subType;
    private int diagnosisType;
    private long locationTickTime;
    private double altitude;
    private float bearing;
    private float speed;
    private float bearingAccuracyDegrees;
    private float speedAccuracyMetersPerSecond;
    private float verticalAccuracyMeters;
    private String semantics;
    private final Map<String, Object> optAttrs = new HashMap<>();

    public AmapLocation(String provider, int type, int subType) {
        super(provider, type);
        this.subType = subType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getDiagnosisType() {
        return diagnosisType;
    }

    public void setDiagnosisType(int diagnosisType) {
        this.diagnosisType = diagnosisType;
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

    public void setBearingAccuracyDegrees(float bearingAccuracyDegrees) {
        this.bearingAccuracyDegrees = bearingAccuracyDegrees;
    }

    public void setSpeedAccuracyMetersPerSecond(float speedAccuracyMetersPerSecond) {
        this.speedAccuracyMetersPerSecond = speedAccuracyMetersPerSecond;
    }

    public void setVerticalAccuracyMeters(float verticalAccuracyMeters) {
        this.verticalAccuracyMeters = verticalAccuracyMeters;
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

    /**
     * Metres between the two fixes on the WGS84 ellipsoid; 0 when there is no other fix.
     */
    public float distanceTo(AmapLocation other) {
        if (other == null) {
            return 0;
        }
        float[] results = new float[1];
        android.location.Location.distanceBetween(getLatitude(), getLongitude(), other.getLatitude(), other.getLongitude(), results);
        return results[0];
    }

    /**
     * The named attribute as an int; defValue when it is absent or not a number.
     */
    public int getOptAttrInt(String key, int defValue) {
        Object value = optAttrs.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defValue;
    }
}
