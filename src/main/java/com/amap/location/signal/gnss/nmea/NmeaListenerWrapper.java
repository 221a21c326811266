package com.amap.location.signal.gnss.nmea;

import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapNmeaListener;

public class NmeaListenerWrapper extends ListenerWrapper<AmapNmeaListener> {
    public NmeaListenerWrapper(AmapNmeaListener listener, AmapLooper looper) {
        super(listener, looper);
    }

    /**
     * Message 1 carries the timestamp split into arg1 (upper half) and arg2 (lower half), and the
     * sentence.
     */
    @Override
    public void handleMessage(int id, int high, int low, Object nmea) {
        if (id == 1) {
            getListener().onNmeaReceived(((long) high << 32) | (low & 0xFFFFFFFFL), (String) nmea);
        }
    }
}
