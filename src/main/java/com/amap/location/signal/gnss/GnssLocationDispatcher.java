/*
 * Runs all location listeners for one provider name and posts results back through gnssListener as
 * callback types 1 to 4, matching the cases in GnssListenerWrapper. onListenChanged copies the
 * merged limits onto gnssListener and re-requests when they change, when nothing has started, or
 * when location was dim at the last start. For "gps" only, cloud switches add two helpers that
 * call retryStart: one after GNSS comes back on, one when no fix arrives for a set time in the
 * foreground. mHasStart, inherited from Dispatcher, is the started flag they all check.
 */
package com.amap.location.signal.gnss;

import com.amap.location.signal.impl.bluetooth.GnssManagerImpl;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.app.MessageCenterListener;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.Collection;

import org.json.JSONObject;

/**
 * Merges all location listeners into one request to GnssManagerImpl. The "gps" provider uses the
 * gnss request, and any other provider uses passive updates.
 */
public class GnssLocationDispatcher extends Dispatcher {

    /**
     * Prefixed with the provider name in the constructor, e.g. "gps" gives "gpslocmgr".
     */
    private String logTag = "locmgr";

    private String provider;
    /**
     * Long.MAX_VALUE and Double.MAX_VALUE here mean no request is active or the last one failed.
     */
    private long minTime = Long.MAX_VALUE;
    private double minDistance = Double.MAX_VALUE;
    /**
     * Whether location was dim when the last request was accepted; while true, every listener
     * change requests again.
     */
    private boolean locationDim;

    /**
     * Reused for each dump and cleared with setLength(0) first.
     */
    private StringBuffer dumpBuffer = new StringBuffer();

    /**
     * Both helpers stay null unless the provider is "gps" and the matching cloud value is set, so
     * every use checks for null.
     */
    private LocationModeListener locationModeListener;
    private GnssRetryListener gnssRetryListener;

    /**
     * The one listener handed to GnssManagerImpl; besides posting events, each fix also feeds the
     * retry timer.
     */
    private AmapLocationListener gnssListener = new AmapLocationListener("GnssLocationManager") {
        @Override
        public void onLocationChanged(AmapLocation location) {
            GnssLocationDispatcher.this.callback(1, location);
            if (gnssRetryListener != null) {
                gnssRetryListener.recordFix();
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            GnssLocationDispatcher.this.callback(4, provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            GnssLocationDispatcher.this.callback(3, provider);
        }

        @Override
        public void onStatusChanged(String provider, int status) {
            GnssLocationDispatcher.this.callback(2, status, 0, provider);
        }
    };

    public GnssLocationDispatcher(String provider) {
        this.provider = provider;
        logTag = provider + logTag;

        // A failure while reading the cloud values is logged and leaves both helpers null.
        if ("gps".equals(this.provider)) {
            try {
                if (AmapCloudManager.getInstance().getCloud("gnssReset", false)) {
                    locationModeListener = new LocationModeListener();
                }
                long retryInterval = AmapCloudManager.getInstance().getCloud("gllt", 0);
                if (retryInterval > 0) {
                    gnssRetryListener = new GnssRetryListener(retryInterval);
                }
            } catch (Exception e) {
                ALLog.d(e);
            }
        }
    }

    /**
     * Watches phone status action 1 and calls retryStart when GNSS turns on again after being seen
     * off while started.
     */
    private class LocationModeListener implements PhoneStatListener {
        private boolean registered;
        private boolean gnssWasDisabled = false;

        public void register() {
            if (!registered) {
                // Seeded from the current state, so GNSS already off at registration still counts
                // as a change when it comes back on.
                if (AmapContext.getSignalManager().getGnss().isGnssEnable()) {
                    gnssWasDisabled = false;
                } else {
                    gnssWasDisabled = true;
                }
                AmapContext.getSignalManager().getPhoneStat().addStatusListener(this, AmapContext.getWorkLooper());
                registered = true;
            }
        }

        public void unregister() {
            if (registered) {
                gnssWasDisabled = false;
                AmapContext.getSignalManager().getPhoneStat().removeStatusListener(this);
                registered = false;
            }
        }

        @Override
        public long getAction() {
            return 1L;
        }

        @Override
        public void onChange(long action, JSONObject object) {
            // Changes while not started are ignored; retryStart would do nothing then anyway.
            if (action == 1L && mHasStart) {
                if(!AmapContext.getSignalManager().getGnss().isGnssEnable()) {
                    gnssWasDisabled = true;
                } else {
                    if (gnssWasDisabled) {
                        gnssWasDisabled = false;
                        retryStart();
                        ALLog.i(logTag, "location mode change request: " + "gps".equals(provider));
                    }
                }
            }
        }
    }

    /**
     * On MessageCenter action 1, restarts the gnss request while in the foreground once no fix has
     * arrived for at least retryInterval of elapsed time.
     */
    private class GnssRetryListener implements MessageCenterListener {

        private long retryInterval = 0;
        private long lastRetryTime = 0; //上一次重启gnss的时间
        private long lastFixTime = 0;

        public GnssRetryListener(long retryInterval) {
            this.retryInterval = retryInterval;
        }

        public void recordFix(){
            this.lastFixTime = AmapContext.getPlatformStatus().getElapsedRealtime();
            // A fix less than 2000 of elapsed time after the last retry is counted through
            // UpTunnel.
            if ((lastFixTime - lastRetryTime) < 2000) {
                UpTunnel.addCount(100770);
            }
        }
        @Override
        public long getAction() {
            return 1L;
        }

        @Override
        public void onChange(int action) {
            if(action == 1) {
                 if(!MessageCenter.onForeground()) {
                     return;
                 }
                 long now = AmapContext.getPlatformStatus().getElapsedRealtime();
                 // lastFixTime starts at 0, so before any fix the gap is the whole elapsed time
                 // and a retry follows once that reaches retryInterval.
                 long fixStep = now - lastFixTime;
                 if (fixStep < retryInterval) {
                     return;
                 }
                 retryStart();
                 UpTunnel.addCount(100769);
                 lastRetryTime = AmapContext.getPlatformStatus().getElapsedRealtime();
                 ALLog.i(logTag, "gnss lose retryStart");
            }
        }
    }

    /**
     * Logs merged values, started flag, listener count and each listener's name, identity, limits
     * and mock filter; any error is only logged.
     */
    private void logState() {
        try {
            dumpBuffer.setLength(0);
            dumpBuffer.append(provider + " req info ").append(minTime).append(",").append(minDistance)
                    .append(",").append(mHasStart).append(",").append(getSize()).append("[");
            Collection<AmapLocationListener> listeners = getListeners();
            for (AmapLocationListener listener : listeners) {
                if (listener == null) {
                    continue;
                }
                dumpBuffer.append(listener.getName()).append(",")
                        .append(listener.toString()).append(",")
                        .append(listener.getMinTime()).append(",")
                        .append(listener.getMinDistance()).append(",")
                        .append(listener.isFilterMock()).append("*");
            }
            dumpBuffer.append("]");
            ALLog.i(logTag, dumpBuffer.toString());
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    public ListenerWrapper<AmapLocationListener> wrapListener(AmapLocationListener listener, AmapLooper looper) {
        return new GnssListenerWrapper(listener, looper);
    }

    public boolean isStarted() {
        return mHasStart;
    }

    /**
     * Does nothing unless started with GNSS enabled, and nothing at all for a provider other than
     * "gps".
     */
    public void retryStart() {
        if (mHasStart && AmapContext.getSignalManager().getGnss().isGnssEnable()) {
            if ("gps".equals(provider)) {
                GnssManagerImpl.getInstance().resetGnssRequest();
            }
        }
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper looper) {
        return wrapListener((AmapLocationListener) listener, looper);
    }

    /**
     * 合并所有监听器的最小时间、最小距离，按需启动、重新请求或关闭定位
     */
    @Override
    public synchronized void onListenChanged() {
        // Example: listeners with (1000, 0) and (5000, 10) merge to 1000 and 0; filterMock turns
        // true if any listener filters.
        long newMinTime = Long.MAX_VALUE;
        double newMinDistance = Double.MAX_VALUE;
        boolean reset = false;
        boolean filterMock = false;
        // Logged before merging, so the dump shows the previous merged values.
        logState();
        if (getSize() > 0) {
            if (!mHasStart || locationDim) {
                // 尚未启动或定位受限时需要重新请求
                reset = true;
            }
            Collection<AmapLocationListener> listeners = getListeners();
            for (AmapLocationListener locationListener : listeners) {
                newMinTime = Math.min(newMinTime, locationListener.getMinTime());
                newMinDistance = Math.min(newMinDistance, locationListener.getMinDistance());
                filterMock |= locationListener.isFilterMock();
            }

            if (minTime != newMinTime || minDistance != newMinDistance) {
                // min参数有变化
                minTime = newMinTime;
                minDistance = newMinDistance;
                reset = true;
            }

            // Set on every call, even with no new request, so the shared listener always carries
            // the current merge.
            gnssListener.setFilterMock(filterMock);
            gnssListener.setMinDistance(minDistance);
            gnssListener.setMinTime(minTime);

            if (reset) {
                if (mHasStart) {
                    // Drops the old request before asking again so only one stays with
                    // GnssManagerImpl.
                    removeUpdates();
                }
                if ("gps".equals(provider)) {
                    mHasStart = GnssManagerImpl.getInstance().requestGnssUpdates(
                            gnssListener, AmapContext.getWorkLooper());
                } else {
                    mHasStart = GnssManagerImpl.getInstance().requestPassiveUpdates(
                            gnssListener, AmapContext.getWorkLooper());
                }

                // Helpers are attached only after an accepted request.
                if (locationModeListener != null && mHasStart) {
                    locationModeListener.register();
                }

                if(gnssRetryListener != null && mHasStart) {
                    MessageCenter.addStatListener(gnssRetryListener);
                }

                // Resetting the minimums makes the next call see a change, and mHasStart being
                // false forces a new request then as well.
                if (!mHasStart) {
                    // 开启失败，重置为初始值
                    minTime = Long.MAX_VALUE;
                    minDistance = Double.MAX_VALUE;
                    if (locationModeListener != null) {
                        locationModeListener.unregister();
                    }
                    if (gnssRetryListener != null) {
                        MessageCenter.removeStatListener(gnssRetryListener);
                    }
                } else {
                    // Recorded so a later listener change requests again while location is dim.
                    locationDim = AmapContext.getSignalManager().getPhoneStat().isLocationDim();
                }
            }
        } else if (getSize() == 0 && mHasStart) {
            mHasStart = false;
            minTime = Long.MAX_VALUE;
            minDistance = Double.MAX_VALUE;
            removeUpdates();
            if (locationModeListener != null) {
                locationModeListener.unregister();
            }
            if(gnssRetryListener != null){
                MessageCenter.removeStatListener(gnssRetryListener);
            }
        }

        // Called on every change, whichever branch ran.
        GnssManagerImpl.getInstance().onListenChanged();
    }

    /**
     * Mirrors the provider choice made when requesting, so the matching kind of update is removed.
     */
    private void removeUpdates() {
        if ("gps".equals(provider)) {
            GnssManagerImpl.getInstance().removeGnssUpdates(gnssListener);
        } else {
            GnssManagerImpl.getInstance().removePassiveUpdates(gnssListener);
        }
    }
}
