package com.amap.location.type.location;

/**
 * The road the last fix was matched to, as the host app's map matching reports it: the link's
 * type (2 tunnel, 4 elevated road), weight, road class and form of way, and the time of the
 * matched fix (wall-clock ms).
 */
public class LocationMatch {
    private int linkType;
    private int linkScore;
    private long locationUtcTime;
    private byte roadClass;

    public int getLinkType() {
        return linkType;
    }

    public int getLinkScore() {
        return linkScore;
    }

    public long getLocationUtcTime() {
        return locationUtcTime;
    }

    /**
     * The class of the matched road (0 to 10).
     */
    public byte getRoadClass() {
        return roadClass;
    }

    private int formWay;

    public int getFormWay() {
        return formWay;
    }
}
