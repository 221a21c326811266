package com.amap.location.fusion.iod;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;

/**
 * The fused location's memory of GNSS: when GNSS last timed out (elapsed-realtime ms, 0 while
 * fixes come). An accepted fix or a stop resets it.
 */
public class FusionCache {
    private long gnssTimeoutTime;

    public FusionCache(AmapLooper looper) {
    }

    public void onGnssTimeout() {
        gnssTimeoutTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        ALLog.i("fusioncache", "gnss timeout at " + gnssTimeoutTime);
    }

    public void reset() {
        gnssTimeoutTime = 0;
    }
}
