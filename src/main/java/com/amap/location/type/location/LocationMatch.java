package com.amap.location.type.location;

/**
 * The road the last fix was matched to, as the host app's map matching reports it: the link's
 * type (2 tunnel, 4 elevated road) and weight, the road's class (0 to 2 for the main roads) and
 * form of way, and the time of the matched fix (wall-clock ms).
 */
public class LocationMatch {
    private int linkType;
    private int linkScore;
    private long locationUtcTime;

    public int getLinkType() {
        return linkType;
    }

    public int getLinkScore() {
        return linkScore;
    }

    public long getLocationUtcTime() {
        return locationUtcTime;
    }

    private byte roadClass;
    private int formWay;

    public byte getRoadClass() {
        return roadClass;
    }

    public int getFormWay() {
        return formWay;
    }
}
