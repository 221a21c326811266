package com.amap.location.fusion.iod;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapLooper;

/**
 * Feeds the fused location's fixes to the indoor/outdoor discernment, which writes its state into
 * each fix. start creates the discerner (IodDiscerner) on the fused location's looper; stop ends
 * it. Each event goes to the Listener method of the same name.
 */
public class FusionSource {
    private static final FusionSource instance = new FusionSource();

    private volatile Listener listener;

    public static FusionSource getInstance() {
        return instance;
    }

    /**
     * measurement: whether raw GNSS measurements may be used too.
     */
    public synchronized void start(AmapLooper looper, boolean measurement) {
        if (listener == null) {
            Listener discerner = new IodDiscerner(2000, measurement, false, "");
            discerner.init(looper);
            listener = discerner;
        }
    }

    public synchronized void stop() {
        if (listener != null) {
            listener.stop();
            listener = null;
        }
    }

    public void onLocation(AmapLocation location) {
        Listener current = listener;
        if (current != null) {
            current.onLocation(location);
        }
    }

    public void onGnssLocation(AmapLocation location) {
        Listener current = listener;
        if (current != null) {
            current.onGpsLocation(location);
        }
    }

    public void onNetworkLocation(AmapLocationNetwork location) {
        Listener current = listener;
        if (current != null) {
            current.onNetworkLocation(location, false);
        }
    }

    /**
     * An indoor/outdoor discerner. init, onLocation and reset are what every one has; the others
     * are for the discerners that use them.
     */
    public interface Listener {
        void init(AmapLooper looper);

        void onLocation(AmapLocation location);

        void reset();

        default void onGpsLocation(AmapLocation location) {
        }

        default void onNetworkLocation(AmapLocation location, boolean isFromUpdate) {
        }

        default void onLocationBatch(AmapLocation location, boolean isLocationFilterResult) {
        }

        default void onLocationIgnored(AmapLocation location) {
        }

        default void setDriving(boolean driving) {
        }

        default void setNaviFlag(boolean navi) {
        }

        default void stop() {
        }

        default void onDestroy() {
        }
    }
}
