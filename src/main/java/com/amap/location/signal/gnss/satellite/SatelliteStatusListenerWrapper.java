/*
 * Adapts an AmapSatelliteStatusListener to ListenerWrapper's message form, mapping each of four
 * message ids to one listener callback; any other id is dropped.
 */
package com.amap.location.signal.gnss.satellite;

import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;

import java.util.List;

public class SatelliteStatusListenerWrapper extends ListenerWrapper<AmapSatelliteStatusListener> {
    public SatelliteStatusListenerWrapper(AmapSatelliteStatusListener listener, AmapLooper looper) {
        super(listener, looper);
    }

    /**
     * Message ids: 1 started, 2 stopped, 3 first fix (time in arg1), 4 satellites (count in arg1,
     * average CN0 times 100 in arg2).
     */
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(int id, int arg1, int arg2, Object satellites) {
        switch (id) {
            case 1:
                getListener().onStarted();
                break;
            case 2:
                getListener().onStopped();
                break;
            case 3:
                getListener().onFirstFix(arg1);
                break;
            case 4:
                // arg2 is an int scaled by 100, so 3456 becomes an average CN0 of 34.56f. The list
                // is cast unchecked, and a null list is passed on as null.
                getListener().onSatelliteChanged(arg1, arg2 / 100.0f, (List<AmapSatellite>) satellites);
                break;
        }
    }
}
