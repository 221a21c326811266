package com.amap.location.support.signal;

import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.signal.cell.ITelephonyManager;
import com.amap.location.support.signal.gnss.IGnssManager;
import com.amap.location.support.signal.sensor.ISensorManager;
import com.amap.location.support.signal.status.IPhoneStatManager;
import com.amap.location.support.signal.wifi.IWifiManager;

/**
 * The signal sources of the device, each shared by all of the SDK's listeners.
 */
public interface ISignalManager {
    IGnssManager getGnss();

    IWifiManager getWifi();

    IBluetoothManager getBluetooth();

    IPhoneStatManager getPhoneStat();

    ISensorManager getSensor();

    ITelephonyManager getTelephony();
}
