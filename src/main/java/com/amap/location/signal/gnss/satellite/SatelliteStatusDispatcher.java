/*
 * Fans satellite status events out to listeners through one GnssManagerImpl registration, which is
 * held while any listener exists. Each satellite update replaces the cached list and its
 * elapsed-realtime stamp, and both query methods check that stamp for freshness. Events go out as
 * message ids 1 for started, 2 for stopped, 3 for first fix and 4 for a satellite change.
 */
package com.amap.location.signal.gnss.satellite;

import com.amap.location.signal.impl.bluetooth.GnssManagerImpl;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;

import java.util.List;

public class SatelliteStatusDispatcher extends Dispatcher implements AmapSatelliteStatusListener {
    private long lastUpdateTime = 0;
    private List<AmapSatellite> satellites;

    public ListenerWrapper<AmapSatelliteStatusListener> createWrapper(AmapSatelliteStatusListener amapSatelliteStatusListener, AmapLooper amapLooper) {
        return new SatelliteStatusListenerWrapper(amapSatelliteStatusListener, amapLooper);
    }

    /**
     * Counts cached satellites whose Cn0 is strictly above the threshold, e.g. threshold 20 over
     * Cn0 values 18, 20 and 25 gives 1. It returns 0 when no list is cached or when the stamp is
     * more than cacheLifetime ms away from now.
     */
    public int countSatellitesAboveCn0(int cn0Threshold, int cacheLifetime) {
        long uptime = AmapContext.getPlatformStatus().getElapsedRealtime();
        if (Math.abs(uptime - lastUpdateTime) > cacheLifetime || satellites == null) {
            return 0;
        }

        int count = 0;
        for (AmapSatellite satellite : satellites) {
            if (satellite.getCn0() > cn0Threshold) {
                count++;
            }
        }
        return count;
    }

    public List<AmapSatellite> getSatellites() {
        long uptime = AmapContext.getPlatformStatus().getElapsedRealtime();
        // Uses a fixed 5000 ms age limit, unlike the caller-chosen lifetime in
        // countSatellitesAboveCn0.
        if (uptime - lastUpdateTime > 5000) {
            return null;
        }

        return satellites;
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper looper) {
        return createWrapper((AmapSatelliteStatusListener) listener, looper);
    }

    @Override
    public void onFirstFix(int timeToFirstFix) {
        callback(3, timeToFirstFix, 0, null);
    }

    @Override
    public void onListenChanged() {
        if (getSize() > 0 && !mHasStart) {
            mHasStart = GnssManagerImpl.getInstance().registerSatelliteStatusCallback(this, AmapContext.getWorkLooper());
            return;
        }
        if (getSize() == 0 && mHasStart) {
            mHasStart = false;
            GnssManagerImpl.getInstance().unregisterSatelliteStatusCallback(this);
        }
    }

    @Override
    public void onSatelliteChanged(int numberOfAvailableSatellite, float satelliteCn0Average, List<AmapSatellite> list) {
        // The received list is stored as given, and both query methods read this reference.
        satellites = list;
        lastUpdateTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        // The average is scaled by 100 and truncated to an int so it fits a message argument, e.g.
        // 32.567 becomes 3256.
        callback(4, numberOfAvailableSatellite, (int) (satelliteCn0Average * 100.0f), list);
    }

    @Override
    public void onStarted() {
        callback(1, null);
    }

    @Override
    public void onStopped() {
        callback(2, null);
    }
}
