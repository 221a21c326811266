package com.amap.location.support.location;

import com.amap.location.support.bean.location.AmapLocation;

/**
 * A source of fixes. start and stop are idempotent and call startLocation and stopLocation once
 * each; hasStart tells whether the locator was asked to run. report hands a fix to the callback.
 */
public abstract class AbstractLocator {
    protected volatile AbstractLocationCallback mCallback;
    private boolean started;

    public abstract void init();

    public abstract boolean isRunning();

    public abstract void release();

    public abstract void startLocation();

    public abstract void stopLocation();

    public void setCallback(AbstractLocationCallback callback) {
        mCallback = callback;
    }

    public synchronized void start() {
        if (!started) {
            started = true;
            startLocation();
        }
    }

    public synchronized void stop() {
        if (started) {
            started = false;
            stopLocation();
        }
    }

    public boolean hasStart() {
        return started;
    }

    public void report(AmapLocation location) {
        AbstractLocationCallback callback = mCallback;
        if (callback != null) {
            callback.onLocationChanged(location);
        }
    }
}
