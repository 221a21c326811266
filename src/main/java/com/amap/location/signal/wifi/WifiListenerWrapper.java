/*
 * Decodes WifiDispatcher's id 1 messages on the listener's looper back into onWifiInfoChanged
 * calls; any other id is ignored.
 */
package com.amap.location.signal.wifi;

import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.wifi.AmapWifiListener;

import java.util.List;

public class WifiListenerWrapper extends ListenerWrapper<AmapWifiListener> {
    public WifiListenerWrapper(AmapWifiListener amapWifiListener, AmapLooper amapLooper) {
        super(amapWifiListener, amapLooper);
    }

    @Override
    public void handleMessage(int id, int arg1, int arg2, Object wifis) {
        if (id == 1) {
            // Any positive arg1 counts as true, which matches the 1 or 0 the dispatcher sends.
            boolean apReason = arg1 > 0;
            // A null list is not delivered to the listener.
            if (wifis != null) {
                getListener().onWifiInfoChanged((List<AmapWifi>) wifis, apReason);
            }
        }
    }
}
