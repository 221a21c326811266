/*
 * Implements IGnssManager by splitting the work two ways. Fix, NMEA, satellite-status and
 * measurement calls go to one dispatcher field per stream; each dispatcher keeps its own listener
 * set, and the getters read that dispatcher's latest data. Navigation messages, system switches
 * and the system listener's identity are forwarded to the GnssManagerImpl singleton. Every add or
 * remove call returns the dispatcher's or singleton's boolean unchanged. Each GnssDispatcher
 * instance creates its own five dispatchers.
 */
package com.amap.location.signal.gnss;

import com.amap.location.signal.gnss.measurement.GnssMeasurementDispatcher;
import com.amap.location.signal.gnss.nmea.NmeaDispatcher;
import com.amap.location.signal.gnss.satellite.SatelliteStatusDispatcher;
import com.amap.location.signal.impl.bluetooth.GnssManagerImpl;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapGnssNavigationListener;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.signal.gnss.IGnssManager;

import java.util.List;

/**
 * Shares GnssManagerImpl among any number of listeners: GNSS and passive fixes, NMEA, satellite
 * status and raw measurements each go through their dispatcher, which also answers for the latest
 * data it has seen. Navigation messages and the system queries go straight to GnssManagerImpl.
 */
public class GnssDispatcher implements IGnssManager {
    /**
     * The two location dispatchers differ only by the provider name passed in: "gps" serves
     * requestGnssUpdates and "passive" serves requestPassiveUpdates.
     */
    private final GnssLocationDispatcher gpsDispatcher = new GnssLocationDispatcher("gps");
    private final GnssLocationDispatcher passiveDispatcher = new GnssLocationDispatcher("passive");
    /**
     * One dispatcher per stream. The getters below answer only with what that dispatcher has seen,
     * not with a fresh query.
     */
    private final NmeaDispatcher nmeaDispatcher = new NmeaDispatcher();
    private final SatelliteStatusDispatcher satelliteDispatcher = new SatelliteStatusDispatcher();
    private final GnssMeasurementDispatcher measurementDispatcher = new GnssMeasurementDispatcher();

    @Override
    public String[] getGGA(long t) {
        // t goes to NmeaDispatcher unchanged; what counts as recent relative to t is decided
        // there.
        return nmeaDispatcher.getRecentFields(t);
    }

    @Override
    public int getCn0Count(int snrThresh, int cacheLifetime) {
        // Both arguments pass through in the same order to the satellite dispatcher's count.
        return satelliteDispatcher.countSatellitesAboveCn0(snrThresh, cacheLifetime);
    }

    @Override
    public List<AmapSatellite> getAmapSatellites() {
        return satelliteDispatcher.getSatellites();
    }

    @Override
    public Object[] getAmapMeasurements() {
        // The Object[] is returned as the interface declares it; its elements are whatever the
        // measurement dispatcher stored last.
        return measurementDispatcher.getLastMeasurements();
    }

    @Override
    public boolean addNmeaListener(AmapNmeaListener listener, AmapLooper looper) {
        return nmeaDispatcher.addListener(listener, looper);
    }

    @Override
    public boolean removeNmeaListener(AmapNmeaListener listener) {
        return nmeaDispatcher.removeListener(listener);
    }

    @Override
    public boolean requestGnssUpdates(AmapLocationListener listener, AmapLooper looper) {
        // Registration goes to the "gps" dispatcher, and requestPassiveUpdates uses the separate
        // "passive" one. A listener must be removed with the remove method that matches how it was
        // added.
        return gpsDispatcher.addListener(listener, looper);
    }

    @Override
    public boolean removeGnssUpdates(AmapLocationListener listener) {
        return gpsDispatcher.removeListener(listener);
    }

    @Override
    public boolean requestPassiveUpdates(AmapLocationListener listener, AmapLooper looper) {
        return passiveDispatcher.addListener(listener, looper);
    }

    @Override
    public boolean removePassiveUpdates(AmapLocationListener listener) {
        return passiveDispatcher.removeListener(listener);
    }

    @Override
    public boolean registerSatelliteStatusCallback(AmapSatelliteStatusListener listener, AmapLooper looper) {
        return satelliteDispatcher.addListener(listener, looper);
    }

    @Override
    public boolean unregisterSatelliteStatusCallback(AmapSatelliteStatusListener listener) {
        return satelliteDispatcher.removeListener(listener);
    }

    @Override
    public boolean registerGnssMeasurementsCallback(AmapGnssMeasurementListener listener, AmapLooper looper) {
        return measurementDispatcher.addListener(listener, looper);
    }

    @Override
    public boolean unregisterGnssMeasurementsCallback(AmapGnssMeasurementListener listener) {
        return measurementDispatcher.removeListener(listener);
    }

    @Override
    public boolean registerGnssNavigationMessageCallback(AmapGnssNavigationListener listener, AmapLooper looper) {
        // Navigation messages skip the dispatchers: the listener goes straight to the shared
        // GnssManagerImpl, and unregistering must go the same way.
        return GnssManagerImpl.getInstance().registerGnssNavigationMessageCallback(listener, looper);
    }

    @Override
    public boolean unregisterGnssNavigationMessageCallback(AmapGnssNavigationListener listener) {
        return GnssManagerImpl.getInstance().unregisterGnssNavigationMessageCallback(listener);
    }

    /**
     * Restarts the GNSS request, only while fixes are being requested.
     */
    @Override
    public void resetGnssRequest() {
        // The restart goes to the "gps" dispatcher only; passive listeners are not touched here.
        gpsDispatcher.retryStart();
    }

    @Override
    public boolean isNetworkLocationBySystemEnable() {
        // From here on, each call forwards to the GnssManagerImpl singleton and returns its answer
        // as is.
        return GnssManagerImpl.getInstance().isNetworkLocationBySystemEnable();
    }

    @Override
    public boolean isGnssEnable() {
        return GnssManagerImpl.getInstance().isGnssEnable();
    }

    @Override
    public boolean isOnGnssRequest() {
        return GnssManagerImpl.getInstance().isOnGnssRequest();
    }

    @Override
    public void onListenChanged() {
        GnssManagerImpl.getInstance().onListenChanged();
    }

    @Override
    public void setFilterGps(boolean filterGps) {
        GnssManagerImpl.getInstance().setFilterGps(filterGps);
    }

    @Override
    public int getGnssUpdatesSystemListenerIdentityHashCode() {
        return GnssManagerImpl.getInstance().getGnssUpdatesSystemListenerIdentityHashCode();
    }

    @Override
    public String getGnssUpdatesSystemListenerId() {
        return GnssManagerImpl.getInstance().getGnssUpdatesSystemListenerId();
    }
}
