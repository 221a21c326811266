package com.amap.location.support.signal.gnss;

import com.amap.location.support.bean.location.AmapLocation;

/**
 * A location listener with its request: the minimum time (ms) and distance (m) between fixes,
 * and whether mock fixes are to be dropped. The name identifies it in logs.
 */
public abstract class AmapLocationListener {
    private final String name;
    private long minTime;
    private double minDistance;
    private boolean filterMock;

    public AmapLocationListener(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getMinTime() {
        return minTime;
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    public double getMinDistance() {
        return minDistance;
    }

    public void setMinDistance(double minDistance) {
        this.minDistance = minDistance;
    }

    public boolean isFilterMock() {
        return filterMock;
    }

    public void setFilterMock(boolean filterMock) {
        this.filterMock = filterMock;
    }

    public abstract void onLocationChanged(AmapLocation location);

    public void onStatusChanged(String provider, int status) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onProviderDisabled(String provider) {
    }

    /**
     * A listener without a name.
     */
    public AmapLocationListener() {
        this(null);
    }

    /**
     * A side fix (e.g. soft RTK) that comes besides the main ones.
     */
    public void onSubLocationReport(AmapLocation location) {
    }
}
