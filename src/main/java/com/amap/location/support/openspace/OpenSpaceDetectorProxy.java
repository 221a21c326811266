package com.amap.location.support.openspace;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;

/**
 * Tells whether the device is under open sky: the last fix was a GPS fix of under 10 m taken
 * less than 5 s ago. The scene is kept as the host last reported it.
 */
public class OpenSpaceDetectorProxy {
    private volatile AmapLocation lastLocation;
    private volatile int scene;

    public void updateStatus(AmapLocation location) {
        lastLocation = location;
    }

    public void sceneChanged(int scene) {
        this.scene = scene;
    }

    public boolean isOpenSpace() {
        AmapLocation location = lastLocation;
        return location != null && "gps".equals(location.getProvider()) && location.getAccuracy() < 10
                && AmapContext.getPlatformStatus().getCurrentTimeMillis() - location.getLocationUtcTime() < 5000;
    }
}
