/*
 * Delivers posted location events to one AmapLocationListener, thinning fixes by that listener's
 * own minimum time and distance. Type 1 carries a location, 2 a status with the provider in extra
 * and the status in arg1, 3 and 4 provider enabled and disabled.
 */
package com.amap.location.signal.gnss;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapLocationListener;

public class GnssListenerWrapper extends ListenerWrapper<AmapLocationListener> {

    /**
     * Last delivered fix and its delivery time; both change only when a fix passes the throttle.
     */
    private AmapLocation lastLocation;
    private long lastNotifyTime;

    public GnssListenerWrapper(AmapLocationListener listener, AmapLooper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(int callbackType, int arg1, int arg2, Object extra) {
        switch (callbackType) {
            case 1:
                if (extra != null) {
                    AmapLocation location = (AmapLocation) extra;
                    // A listener that filters mock fixes only gets those whose diagnosis type is
                    // zero or less.
                    if (!getListener().isFilterMock() || location.getDiagnosisType() <= 0) {
                        // Throttling applies only above 1000 time or 1 distance; below that every
                        // fix goes through.
                        if (getListener().getMinTime() > 1000 || getListener().getMinDistance() > 1) {
                            long timeCost = AmapContext.getPlatformStatus().getElapsedRealtime() - lastNotifyTime;
                            float dis = location.distanceTo(lastLocation);
                            // Either limit suffices: with 5000 and 10, a fix 3000 later and 4 away
                            // is dropped, one 6000 later passes.
                            if (dis > getListener().getMinDistance() || timeCost > getListener().getMinTime()) {
                                lastNotifyTime = AmapContext.getPlatformStatus().getElapsedRealtime();
                                lastLocation = location;
                                getListener().onLocationChanged(location);
                            }
                        } else {
                            getListener().onLocationChanged(location);
                        }
                    }
                }
                break;
            case 2:
                getListener().onStatusChanged((String) extra, arg1);
                break;
            case 3:
                getListener().onProviderEnabled((String) extra);
                break;
            case 4:
                getListener().onProviderDisabled((String) extra);
                break;
        }
    }
}
