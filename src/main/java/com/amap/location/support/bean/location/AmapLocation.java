package com.amap.location.support.bean.location;

import com.amap.location.type.location.Location;

/**
 * The SDK's fix. Besides the Location fields it carries a sub type, a diagnosis type (above 0
 * for a suspect fix, e.g. 1 for a mock location), the platform's accuracy values, the
 * indoor/outdoor state written into it (iod: 0 outdoor open space, 1 indoor, 2 outdoor, -1 unknown,
 * with its confidence) and the source that produced it.
 */
public class AmapLocation extends Location {
    private int subType;
    private int diagnosisType;
    private float bearingAccuracyDegrees;
    private float speedAccuracyMetersPerSecond;
    private float verticalAccuracyMeters;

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

    private int iod = -1;
    private int iodConfidence = -1;
    private int pcdType;
    private String source;

    /**
     * A copy of location, its attributes included.
     */
    public AmapLocation(AmapLocation location) {
        super(location);
        subType = location.subType;
        diagnosisType = location.diagnosisType;
        bearingAccuracyDegrees = location.bearingAccuracyDegrees;
        speedAccuracyMetersPerSecond = location.speedAccuracyMetersPerSecond;
        verticalAccuracyMeters = location.verticalAccuracyMeters;
        iod = location.iod;
        iodConfidence = location.iodConfidence;
        pcdType = location.pcdType;
        source = location.source;
    }

    /**
     * A fix that can be used: a position other than 0,0 within the ranges, with an accuracy.
     */
    public static boolean isLocationCorrect(AmapLocation location) {
        return location != null && location.getAccuracy() > 0
                && Math.abs(location.getLatitude()) <= 90 && Math.abs(location.getLongitude()) <= 180
                && (location.getLatitude() != 0 || location.getLongitude() != 0);
    }

    public float getSpeedAccuracyMetersPerSecond() {
        return speedAccuracyMetersPerSecond;
    }

    /**
     * The named attribute as a number; defValue when it is missing or not a number.
     */
    public int getOptAttrInt(String key, int defValue) {
        Object value = getOptAttr(key);
        return value instanceof Number ? ((Number) value).intValue() : defValue;
    }

    public long getOptAttrLong(String key, long defValue) {
        Object value = getOptAttr(key);
        return value instanceof Number ? ((Number) value).longValue() : defValue;
    }

    public double getOptAttrDouble(String key, double defValue) {
        Object value = getOptAttr(key);
        return value instanceof Number ? ((Number) value).doubleValue() : defValue;
    }

    public void setIod(int iod) {
        this.iod = iod;
    }

    public void setIodConfidence(int iodConfidence) {
        this.iodConfidence = iodConfidence;
    }

    /**
     * The kind of point-cloud correction the fix had; 0 for none.
     */
    public int getPcdType() {
        return pcdType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
