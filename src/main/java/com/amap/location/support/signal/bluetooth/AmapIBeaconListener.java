package com.amap.location.support.signal.bluetooth;

/**
 * An iBeacon listener also names the interval, in ms, at which it wants results.
 */
public interface AmapIBeaconListener extends AmapBluetoothListener {
    long getInterval();
}
