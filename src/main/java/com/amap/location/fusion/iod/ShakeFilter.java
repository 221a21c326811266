package com.amap.location.fusion.iod;

import com.amap.location.support.bean.location.AmapLocationNetwork;

/**
 * Holds a network fix steady while new fixes only wander around it. filter hands back the held
 * fix in place of a new one that lies within the held fix's accuracy and is no more accurate
 * (code 2), or that is at least twice as coarse and takes the held fix into its own circle (code
 * 3). Otherwise the new fix passes and is held (code 1), as is the first one or any after the held
 * fix is 30 s old (code 0). record holds a fix without filtering; reset forgets it.
 */
public class ShakeFilter {
    private static final long HOLD_MS = 30 * 1000;

    private AmapLocationNetwork held;
    private int filterCode;

    public AmapLocationNetwork filter(AmapLocationNetwork location) {
        if (held == null || location.getLocationUtcTime() - held.getLocationUtcTime() > HOLD_MS) {
            filterCode = 0;
        } else {
            double distance = GeoDistance.distance(held.getLongitude(), held.getLatitude(), location.getLongitude(), location.getLatitude());
            if (distance <= held.getAccuracy() && location.getAccuracy() >= held.getAccuracy()) {
                filterCode = 2;
                return held;
            }
            if (location.getAccuracy() >= 2 * held.getAccuracy() && distance <= location.getAccuracy()) {
                filterCode = 3;
                return held;
            }
            filterCode = 1;
        }
        held = location;
        return location;
    }

    public int getFilterCode() {
        return filterCode;
    }

    public void record(AmapLocationNetwork location) {
        held = location;
    }

    public void reset() {
        held = null;
        filterCode = 0;
    }
}
