package com.amap.location.support.bean.bluetooth;

/**
 * A Bluetooth device seen in a scan. systemTickTime is on the elapsed-realtime clock (ms); type
 * is the platform's device type, or 10 for an iBeacon.
 */
public class AmapBluetooth {
    public long mac;
    public String name;
    public int rssi;
    public int type;
    public int mainDeviceType;
    public int subDeviceType;
    public boolean connected;
    public boolean bonded;
    public long systemTickTime;
}
