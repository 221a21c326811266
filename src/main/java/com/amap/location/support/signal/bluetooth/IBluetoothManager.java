/*
 * Declares the device's Bluetooth source. Listeners are added and removed, and each add or request
 * call takes the AmapLooper to use for that listener. iBeacon listeners have their own request and
 * remove pair, and scans start and stop by an int kind.
 */
package com.amap.location.support.signal.bluetooth;

import com.amap.location.support.bean.bluetooth.AmapBluetooth;
import com.amap.location.support.handler.AmapLooper;

import java.util.List;

public interface IBluetoothManager {
    boolean addBluetoothChangedListener(AmapBluetoothListener listener, AmapLooper looper);
    List<AmapBluetooth> getBondBluetooth();
    List<AmapBluetooth> getClassicBluetoothNow(int ageOutInMs);
    List<AmapBluetooth> getIBeaconNow(int ageOutInMs);
    boolean hasBluetoothPermission();
    boolean isBluetoothEnable();
    boolean isBluetoothOn();
    boolean isSupportBle();
    boolean removeBluetoothChangedListener(AmapBluetoothListener listener);
    boolean removeIBeaconUpdate(AmapIBeaconListener listener);
    boolean requestIBeaconUpdate(AmapIBeaconListener listener, AmapLooper looper);
    boolean startScan(int bluetoothType);
    boolean stopScan(int bluetoothType);
}
