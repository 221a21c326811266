package com.amap.location.support.bean.bluetooth;

/**
 * An iBeacon; distance is estimated in metres from txPower and rssi.
 */
public class AmapBluetoothIBeacon extends AmapBluetooth {
    public String uuid;
    public int major;
    public int minor;
    public int txPower;
    public double distance;
}
