package com.amap.location.support.signal.bluetooth;

import com.amap.location.support.bean.bluetooth.AmapBluetooth;

import java.util.List;

/**
 * getBluetoothType is a bit mask of the scan kinds wanted; results arrive with the kind that
 * produced them.
 */
public interface AmapBluetoothListener {
    int getBluetoothType();

    void onBluetoothChanged(int type, List<AmapBluetooth> bluetooths);
}
