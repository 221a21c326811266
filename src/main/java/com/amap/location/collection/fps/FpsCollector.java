/*
 * Bridges the GNSS callbacks to a Listener: start registers a passive fix listener and a
 * satellite-status callback on one looper, and stop removes both. The satellite callback caches
 * the latest count and mean C/N0, and later fixes are stamped with them, so a fix that arrives
 * before any satellite report carries 0 for both. Each fix triggers a fresh scan of cells and
 * Wi-Fi into a SampleInput. release only drops the listener, and the callbacks stay registered
 * until stop.
 */
package com.amap.location.collection.fps;

import com.amap.location.collection.CollectionConfig;
import com.amap.location.collection.sample.SampleBuilder.SampleInput;
import com.amap.location.networklocator.utils.FpsUtils;
import com.amap.location.signal.SignalCacheFacade;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.cell.ITelephonyManager;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.signal.gnss.IGnssManager;
import com.amap.location.support.signal.wifi.IWifiManager;

import java.util.List;

/**
 * Hears the GNSS fixes that the device makes for anyone (passive updates) and the satellites, on
 * the given looper. Each fix goes to the listener with the cells and Wi-Fi the phone hears at that
 * moment, and with the satellites' count ("satelliteCount") and mean C/N0 ("aveSnr"). Whether a
 * fix is sampled or tracked is the listener's to decide from the config.
 */
public class FpsCollector {
    private final AmapLooper looper;
    private Listener listener;
    /**
     * The previous scan's fingerprint is handed back to FpsUtils.buildFps on the next scan, so
     * each scan's cells are built from this state and the fresh cells.
     */
    private AmapFps lastFps;
    private int satelliteCount;
    private float cn0Average;

    public FpsCollector(CollectionConfig.FpsConfig config, Listener listener, AmapLooper looper) {
        this.listener = listener;
        this.looper = looper;
    }

    public void start() {
        IGnssManager gnss = AmapContext.getSignalManager().getGnss();
        gnss.requestPassiveUpdates(locationListener, looper);
        gnss.registerSatelliteStatusCallback(satelliteListener, looper);
    }

    public void stop() {
        IGnssManager gnss = AmapContext.getSignalManager().getGnss();
        gnss.removePassiveUpdates(locationListener);
        gnss.unregisterSatelliteStatusCallback(satelliteListener);
    }

    /**
     * Lets go of the listener: nothing reaches it any more.
     */
    public void release() {
        listener = null;
    }

    /**
     * Builds the input from live reads at callback time, not from the fix. Cells are split by
     * their main flag into serving and neighbor lists. Scan results are also fed to
     * SignalCacheFacade, and macMain keeps its default of -1 when no connection info comes back.
     */
    private SampleInput scan(AmapLocation location) {
        SampleInput input = new SampleInput();
        input.location = location;
        ITelephonyManager telephony = AmapContext.getSignalManager().getTelephony();
        lastFps = FpsUtils.buildFps(telephony.getCells(), lastFps);
        for (AmapCell cell : lastFps.cells) {
            (cell.main ? input.request.cells : input.request.neighborCells).add(cell);
        }
        input.request.tag = telephony.getNetworkOperator();
        // Only the low 8 bits of the coarse network type survive the cast to byte.
        input.request.type = (byte) telephony.getNetworkCoarseType();
        IWifiManager wifi = AmapContext.getSignalManager().getWifi();
        List<AmapWifi> wifis = wifi.getScanResults();
        if (wifis != null) {
            SignalCacheFacade.addWifis(wifis);
            input.wifis.addAll(wifis);
        }
        AmapWifi connected = wifi.getConnectionInfo();
        if (connected != null) {
            input.macMain = connected.mac;
        }
        return input;
    }

    private final AmapLocationListener locationListener = new AmapLocationListener("collection") {
        @Override
        public void onLocationChanged(AmapLocation location) {
            // Read once into a local, so the null check and the call see the same value even if
            // release runs in between.
            Listener target = listener;
            if (target != null && location != null) {
                location.putOptAttr("satelliteCount", satelliteCount);
                // Rounded to a whole number, so a mean of 27.6 is stored as 28.
                location.putOptAttr("aveSnr", Math.round(cn0Average));
                target.onLocation(location, scan(location));
            }
        }
    };

    private final AmapSatelliteStatusListener satelliteListener = new AmapSatelliteStatusListener() {
        @Override
        public void onStarted() {
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onFirstFix(int timeToFirstFix) {
        }

        @Override
        public void onSatelliteChanged(int count, float cn0, List<AmapSatellite> satellites) {
            // Cached before forwarding, so the next fix is stamped with these values even when no
            // listener is set.
            satelliteCount = count;
            cn0Average = cn0;
            Listener target = listener;
            if (target != null) {
                target.onSatellites(count, cn0, satellites);
            }
        }
    };

    public interface Listener {
        void onLocation(AmapLocation location, SampleInput input);

        void onSatellites(int count, float cn0Average, List<AmapSatellite> satellites);
    }
}
