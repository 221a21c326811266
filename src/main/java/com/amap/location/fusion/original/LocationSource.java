package com.amap.location.fusion.original;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.location.AbstractLocator;

/**
 * A locator that OriginalLocationFilter drives. Besides start and stop it takes the request
 * interval, power saving (the app in the background), fixes from the other sources
 * (onForeignLocation) and the filter's timeout, after which a source that stopped itself starts
 * again. The other setters are hooks that a source overrides when it uses them.
 */
public abstract class LocationSource extends AbstractLocator {
    private long interval = 1000L;

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public long getMinTime() {
        return interval;
    }

    public long refreshInterval() {
        return interval;
    }

    public void setPowerSaving(boolean powerSaving) {
        setInBackground(powerSaving);
    }

    public void onTimeout() {
        restartLocation();
    }

    /**
     * Starts a running source afresh.
     */
    public synchronized void reset() {
        if (hasStart()) {
            stopLocation();
            startLocation();
        }
    }

    public void onForeignLocation(AmapLocation location) {
    }

    public void onIdle() {
    }

    public void restartLocation() {
    }

    public void setInBackground(boolean inBackground) {
    }

    public void setWifiScanning(boolean wifiScanning) {
    }

    public void setHighFrequency(boolean highFrequency) {
    }

    public void setReferenceLocation(AmapLocation location) {
    }

    public void setCacheEnabled(boolean cache) {
    }

    public void pause() {
    }

    public void resume() {
    }
}
