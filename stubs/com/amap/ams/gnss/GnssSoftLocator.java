package com.amap.ams.gnss;

import com.amap.location.support.location.AbstractLocator;

/**
 * Stand-in for the soft RTK locator, a native engine that no package serves. It runs when started
 * but computes no fix, so its callback hears nothing, as when the engine's library is missing.
 */
public class GnssSoftLocator extends AbstractLocator {
    @Override
    public void init() {
    }

    @Override
    public boolean isRunning() {
        return hasStart();
    }

    @Override
    public void release() {
    }

    @Override
    public void startLocation() {
    }

    @Override
    public void stopLocation() {
    }
}
