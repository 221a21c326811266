package com.amap.location.support.bean.bluetooth;

/**
 * A BLE advertiser; bytes is its raw scan record.
 */
public class AmapBluetoothBLE extends AmapBluetooth {
    public int txPower;
    public byte[] bytes;
}
