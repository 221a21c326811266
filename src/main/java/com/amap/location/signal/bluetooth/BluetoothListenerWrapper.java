/*
 * Adapts an AmapBluetoothListener to ListenerWrapper's message form, which is built from the
 * listener and the looper it belongs to; handleMessage turns a message with id 1 and a device list
 * into one onBluetoothChanged call.
 */
package com.amap.location.signal.bluetooth;

import com.amap.location.support.bean.bluetooth.AmapBluetooth;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.bluetooth.AmapBluetoothListener;

import java.util.List;

public class BluetoothListenerWrapper extends ListenerWrapper<AmapBluetoothListener> {
    public BluetoothListenerWrapper(AmapBluetoothListener listener, AmapLooper looper) {
        super(listener, looper);
    }

    /**
     * Message 1 carries the scan kind in arg1 and the devices.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(int id, int type, int arg2, Object bluetooths) {
        // Any other id, or a null payload, is dropped without calling the listener; the list is
        // cast unchecked, so the sender must put a List of AmapBluetooth there.
        if (id == 1 && bluetooths != null) {
            getListener().onBluetoothChanged(type, (List<AmapBluetooth>) bluetooths);
        }
    }
}
