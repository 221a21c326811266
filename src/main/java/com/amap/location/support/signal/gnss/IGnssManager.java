/*
 * Declares the device's GNSS source, which ISignalManager.getGnss hands out. Each kind of data has
 * its own pair of calls to start and end it (register and unregister, request and remove, add and
 * remove), and each start call takes the AmapLooper to use. Location updates come in two kinds,
 * GNSS and passive, and both go to an AmapLocationListener. Besides callbacks, it answers direct
 * reads such as getAmapSatellites, getAmapMeasurements, getGGA and getCn0Count.
 */
package com.amap.location.support.signal.gnss;

import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.handler.AmapLooper;

import java.util.List;

public interface IGnssManager {
    String[] getGGA(long t);
    int getCn0Count(int snrThresh, int cacheLifetime);
    List<AmapSatellite> getAmapSatellites();
    /**
     * The result is an untyped Object[], so a caller must cast each element; this interface does
     * not fix what those elements are.
     */
    Object[] getAmapMeasurements();
    boolean addNmeaListener(AmapNmeaListener listener, AmapLooper looper);
    boolean isNetworkLocationBySystemEnable();
    boolean isGnssEnable();
    boolean isOnGnssRequest();
    void onListenChanged();
    boolean registerGnssMeasurementsCallback(AmapGnssMeasurementListener listener, AmapLooper looper);
    boolean registerGnssNavigationMessageCallback(AmapGnssNavigationListener listener, AmapLooper looper);
    boolean registerSatelliteStatusCallback(AmapSatelliteStatusListener listener, AmapLooper looper);
    boolean removeGnssUpdates(AmapLocationListener listener);
    boolean removeNmeaListener(AmapNmeaListener listener);
    boolean removePassiveUpdates(AmapLocationListener listener);
    boolean requestGnssUpdates(AmapLocationListener listener, AmapLooper looper);
    boolean requestPassiveUpdates(AmapLocationListener listener, AmapLooper looper);
    void resetGnssRequest();
    void setFilterGps(boolean filterGps);
    boolean unregisterGnssMeasurementsCallback(AmapGnssMeasurementListener listener);
    boolean unregisterGnssNavigationMessageCallback(AmapGnssNavigationListener listener);
    boolean unregisterSatelliteStatusCallback(AmapSatelliteStatusListener listener);
    int getGnssUpdatesSystemListenerIdentityHashCode();
    String getGnssUpdatesSystemListenerId();
}
