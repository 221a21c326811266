/*
 * Adapts an AmapIBeaconListener to ListenerWrapper's message form: a message with id 1 and a
 * device list becomes an onBluetoothChanged call on the beacon listener, with the scan kind passed
 * through unchanged.
 */
package com.amap.location.signal.bluetooth;

import com.amap.location.support.bean.bluetooth.AmapBluetooth;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.bluetooth.AmapIBeaconListener;

import java.util.List;

public class IBeaconListenerWrapper extends ListenerWrapper<AmapIBeaconListener> {
    public IBeaconListenerWrapper(AmapIBeaconListener listener, AmapLooper looper) {
        super(listener, looper);
    }

    /**
     * Message 1 carries the scan kind in arg1 and the beacons.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(int id, int type, int arg2, Object beacons) {
        // Other ids and a null list are ignored; the payload is cast unchecked, so a sender must
        // put a List of AmapBluetooth there.
        if (id == 1 && beacons != null) {
            getListener().onBluetoothChanged(type, (List<AmapBluetooth>) beacons);
        }
    }
}
