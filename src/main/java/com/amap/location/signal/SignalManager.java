/*
 * Gathers the device's signal sources behind one ISignalManager, each created once when the
 * manager is built and returned unchanged by its getter. Every caller of the same manager
 * therefore shares one object per source.
 */
package com.amap.location.signal;

import com.amap.location.signal.bluetooth.BluetoothDispatcher;
import com.amap.location.signal.gnss.GnssDispatcher;
import com.amap.location.signal.impl.bluetooth.SysSensorManager;
import com.amap.location.signal.impl.bluetooth.SysTelephonyManager;
import com.amap.location.signal.phone.PhoneStatDispatcher;
import com.amap.location.signal.wifi.WifiDispatcher;
import com.amap.location.support.signal.ISignalManager;
import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.signal.cell.ITelephonyManager;
import com.amap.location.support.signal.gnss.IGnssManager;
import com.amap.location.support.signal.sensor.ISensorManager;
import com.amap.location.support.signal.status.IPhoneStatManager;
import com.amap.location.support.signal.wifi.IWifiManager;

/**
 * The device's signal sources as the SDK shares them: GNSS, Wi-Fi, Bluetooth and phone state
 * through their dispatchers, which register with the system source only while someone listens;
 * sensors and telephony straight from the system.
 */
public class SignalManager implements ISignalManager {
    /**
     * Final and built eagerly, so every listener added through getGnss() reaches this same
     * dispatcher; a second SignalManager would hold its own separate dispatchers.
     */
    private final IGnssManager gnss = new GnssDispatcher();
    private final IWifiManager wifi = new WifiDispatcher();
    private final IBluetoothManager bluetooth = new BluetoothDispatcher();
    private final IPhoneStatManager phoneStat = new PhoneStatDispatcher();
    /**
     * Sensors and telephony have no dispatcher here, so callers work with the system wrappers
     * themselves.
     */
    private final ISensorManager sensor = new SysSensorManager();
    private final ITelephonyManager telephony = new SysTelephonyManager();

    @Override
    public IGnssManager getGnss() {
        return gnss;
    }

    @Override
    public IWifiManager getWifi() {
        return wifi;
    }

    @Override
    public IBluetoothManager getBluetooth() {
        return bluetooth;
    }

    @Override
    public IPhoneStatManager getPhoneStat() {
        return phoneStat;
    }

    @Override
    public ISensorManager getSensor() {
        return sensor;
    }

    @Override
    public ITelephonyManager getTelephony() {
        // Returns the same instance on every call, as do the other getters.
        return telephony;
    }
}
