package com.autonavi.aps.protocol.aps.response.model.vo.fields;

/**
 * 位置点
 * lat and lon in degrees, accuracy in metres.
 */
public class PointInfo {
    private double lat;
    private double lon;
    private int accuracy;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }
}
