package com.amap.location.support.nl;

import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;

/**
 * Hears the network locator. id is the requester's bit (1 the fused location, 2 GNSS fusion, 8
 * the GNSS restrictor, ...). onLocationChanged gets each answer with the scan it was asked for;
 * the location is null when the request failed. The interval between requests in ms (0: the
 * locator's strategy decides) and online answers only tune the requests made for this listener;
 * the Bluetooth, Wi-Fi scan interval and Wi-Fi fence settings are kept, and nothing reads them.
 */
public abstract class NetworkLocationListener {
    private final int id;
    private int interval;
    private boolean onlyOnline;
    private boolean useBluetooth;
    private boolean inWifiFence;
    private int wifiScanInterval;
    private int wifiConnectScanInterval;

    public NetworkLocationListener(int id) {
        this.id = id;
    }

    public abstract void onLocationChanged(AmapLocationNetwork location, AmapFps fps);

    /**
     * Whether a fix is to be dropped rather than used: none, or not a correct one.
     */
    public boolean filter(AmapLocationNetwork location) {
        return location == null || !location.isCorrect();
    }

    public int getId() {
        return id;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public boolean isOnlyOnline() {
        return onlyOnline;
    }

    public void setOnlayOnline(boolean onlyOnline) {
        this.onlyOnline = onlyOnline;
    }

    public void setUseBluetooth(boolean useBluetooth) {
        this.useBluetooth = useBluetooth;
    }

    public void setInWifiFence(boolean inWifiFence) {
        this.inWifiFence = inWifiFence;
    }

    public void setWifiScanInterval(int wifiScanInterval) {
        this.wifiScanInterval = wifiScanInterval;
    }

    public void setWifiConnectScanInterval(int wifiConnectScanInterval) {
        this.wifiConnectScanInterval = wifiConnectScanInterval;
    }
}
