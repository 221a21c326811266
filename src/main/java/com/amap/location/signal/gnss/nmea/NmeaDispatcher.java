/*
 * Shares one NMEA registration with GnssManagerImpl among all listeners, adding it when the first
 * listener appears and removing it when the last one goes. Every sentence is forwarded as message
 * id 1 with its timestamp in two int arguments. Sentences containing "GGA" are also cached with
 * their timestamp, so getRecentFields can return their comma-separated fields.
 */
package com.amap.location.signal.gnss.nmea;

import com.amap.location.signal.impl.bluetooth.GnssManagerImpl;
import com.amap.location.support.AmapContext;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.util.DataTypeUtils;
import com.amap.location.support.util.TextUtils;

public class NmeaDispatcher extends Dispatcher implements AmapNmeaListener {
    private String moduleName = "nmeamgr";
    private String lastNmeaSentence;
    private long lastNmeaTime = 0;

    public ListenerWrapper<AmapNmeaListener> createWrapper(AmapNmeaListener amapNmeaListener, AmapLooper amapLooper) {
        return new NmeaListenerWrapper(amapNmeaListener, amapLooper);
    }

    public String[] getRecentFields(long timestamp) {
        // Returns null when no GGA sentence is cached or when the given timestamp is more than
        // 1000 ms away in either direction, e.g. a sentence cached at 5000 and asked for at 6001
        // or 3999.
        if (TextUtils.isEmpty(lastNmeaSentence) || Math.abs(timestamp - lastNmeaTime) > 1000) {
            return null;
        }

        // String.split drops trailing empty strings, so a sentence that ends in empty fields
        // yields fewer elements.
        return lastNmeaSentence.split(",");
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper looper) {
        return createWrapper((AmapNmeaListener) listener, looper);
    }

    @Override
    public void onListenChanged() {
        if (getSize() > 0 && !mHasStart) {
            // If adding fails, mHasStart stays false and the add is tried again on the next
            // listener change.
            mHasStart = GnssManagerImpl.getInstance().addNmeaListener(this, AmapContext.getWorkLooper());
            return;
        }
        if (getSize() == 0 && mHasStart) {
            mHasStart = false;
            GnssManagerImpl.getInstance().removeNmeaListener(this);
        }
    }

    @Override
    public void onNmeaReceived(long timestamp, String nmea) {
        // remember the latest GGA sentence for later lookups
        if (!TextUtils.isEmpty(nmea) && nmea.contains("GGA")) {
            lastNmeaSentence = nmea;
            lastNmeaTime = timestamp;
        }

        // the long timestamp is passed as two int message arguments
        int[] time = DataTypeUtils.parseInt(timestamp);

        // Each sentence is forwarded whether or not it contains GGA, including null or empty ones.
        callback(1, time[0], time[1], nmea);
    }
}
