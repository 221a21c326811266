/*
 * Runs up to three location sources and passes their results through the priority filter base to a
 * listener. The constructor builds an optional specificLocator, a GnssFusion and a
 * NetworkFusionLocator, each with a LocationFilterCallback to this filter, passing 500, 300 and
 * 100. Each reported location goes to the listener first and is then posted on a handler. On the
 * handler, main reports go back to every source through onForeignLocation and on to
 * LocationGuarder, while sub reports go only to the guarder. startLocating starts or stops each
 * source by a bitmask, and guarder status changes are forwarded to the remote status listener.
 */
package com.amap.location.fusion.original;

import com.amap.location.api.listener.IGnssSatelliteListener;
import com.amap.location.fusion.original.passive.NetworkFusionLocator;
import com.amap.location.fusion.original.specific.SpecificLocatorFactory;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.fusion.RemoteProcessHelper;
import com.amap.location.support.guard.LocationGuarder;
import com.amap.location.support.guard.LocationGuarderListener;
import com.amap.location.support.guard.LocationGuarderStatus;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.location.AbstractPriorityLocationFilter;
import com.amap.location.support.location.LocationFilterCallback;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;

import org.json.JSONObject;

/**
 * 原始定位结果
 *
 */
public class OriginalLocationFilter extends AbstractPriorityLocationFilter {

    /**
     * Message types that tell messageHandler whether a posted location came from onLocationReport
     * or onSubLocationReport.
     */
    private static final int LOC_TYPE_GNSS = 1;
    private static final int LOC_TYPE_SUB = 2;

    private final boolean gnssEnabled;

    /**
     * Created on the constructor's looper with messageHandler, so onForeignLocation and the
     * guarder calls run through that looper.
     */
    private final AmapHandler handler;

    private final AmapLocationListener listener;

    private LocationSource specificLocator;

    private final LocationSource gnssFusion;
    private final LocationSource passiveLocator;

    /**
     * Starts at 1000 ms, so a first start at 1000 does not stop anything, while any other value
     * does.
     */
    private long interval = 1000L;

    private OnHandleMessage messageHandler = new OnHandleMessage() {
        @Override
        public void handleMessage(int type, int delay, int statusCode, Object state) {
            // Each source sees the chosen result, including results it produced itself; a null
            // state is ignored.
            if (type == LOC_TYPE_GNSS && state != null) {
                AmapLocation location = (AmapLocation) state;
                if (specificLocator != null) {
                    specificLocator.onForeignLocation(location);
                }
                gnssFusion.onForeignLocation(location);
                passiveLocator.onForeignLocation(location);
                LocationGuarder.getInstance().onSetLocation(location);
            } else if (type == LOC_TYPE_SUB && state != null) {
                AmapLocation location = (AmapLocation) state;
                LocationGuarder.getInstance().onSetSubLocation(location);
            }
        }
    };

    private LocationGuarderListener guarderListener = new LocationGuarderListener() {
        @Override
        public void onStatusChanged(LocationGuarderStatus status) {
            // Forwards status only when a remote status listener is registered, sending the type
            // code, the GNSS error code and the JSON form.
            if (status != null && RemoteProcessHelper.getStatusListener() != null) {
                JSONObject json = status.toJson();
                RemoteProcessHelper.getStatusListener()
                        .onStatusChanged("location_guarder",
                                status.typeCode, status.gnssErrorCode, json);
            }
        }
    };

    public OriginalLocationFilter(boolean gnssEnabled, AmapLocationListener listener, JSONObject
            settings, AmapLooper looper) {
        super(5000L, looper);

        this.gnssEnabled = gnssEnabled;
        this.listener = listener;
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, messageHandler);

        // With GNSS off or product id 12, specificLocator stays null, and every use checks for
        // that.
        if (gnssEnabled && HeaderConfig.getProductId() != 12) {
            specificLocator = SpecificLocatorFactory.create(looper);
            // 可能会有定位插件为空的场景
            if (specificLocator != null) {
                specificLocator.setCallback(new LocationFilterCallback(500,
                        OriginalLocationFilter.this));
            }
        }
        // Bit 1 in startLocating controls gnssFusion together with the guarder.
        gnssFusion = new GnssFusion(gnssEnabled, looper);
        gnssFusion.setCallback(new LocationFilterCallback(300,
                OriginalLocationFilter.this));

        passiveLocator = new NetworkFusionLocator(gnssEnabled, settings, looper);
        passiveLocator.setCallback(new LocationFilterCallback(100,
                OriginalLocationFilter.this));
    }

    /**
     * The listener gets the location before it is posted, so sources and the guarder see it only
     * after the listener.
     */
    @Override
    public void onLocationReport(AmapLocation location) {
        if (this.listener != null) {
            this.listener.onLocationChanged(location);
        }
        handler.sendMessage(LOC_TYPE_GNSS, location);
    }

    @Override
    public void onSubLocationReport(AmapLocation location) {
        // 回传定位结果
        if (listener != null) {
            listener.onSubLocationReport(location);
        }
        handler.sendMessage(LOC_TYPE_SUB, location);
    }

    /**
     * Stops all three sources and the guarder, then pauses the base filter; it shares the instance
     * lock with startLocating.
     */
    public synchronized void stopLocating() {
        ALLog.s("oriloc", "stop");

        passiveLocator.stop();

        gnssFusion.stop();

        if (specificLocator != null) {
            specificLocator.stop();
        }

        LocationGuarder.getInstance().stop();

        pauseFilter();
    }

    public synchronized void startLocating(int sources, long interval) {
        // Sets a floor of 1000 ms: a request for 500 runs at 1000.
        interval = Math.max(1000, interval);
        ALLog.s("oriloc", "start:" + sources + ",s:"
                + (specificLocator != null && specificLocator.isRunning()) + ",g:"
                + gnssFusion.isRunning() + ",n:" + passiveLocator.isRunning() + ",i:" + interval);

        // A changed interval stops everything first, so each source whose bit is set restarts with
        // the new interval; for example, 1000 then 2000 stops all and restarts the selected ones.
        if (this.interval != interval) {
            ALLog.s("oriloc", "stop as interval changed:" + interval + " last:" + this.interval);
            stopLocating();
        }
        this.interval = interval;

        if (specificLocator != null) {
            // Bitmask: 4 is specificLocator, 1 is gnssFusion plus guarder, 2 is passiveLocator.
            // Sources 7 starts all three, and each cleared bit stops its source.
            if ((sources & 4) == 4) {
                specificLocator.setInterval(interval);
                specificLocator.start();
            } else {
                specificLocator.stop();
            }
        }

        if ((sources & 1) == 1) {
            gnssFusion.setInterval(interval);
            gnssFusion.start();

            // The guarder starts only with GNSS enabled and the cloud switch "enablelocguarder"
            // on, which defaults to true.
            boolean enablelocguarder = gnssEnabled && AmapCloudManager.getInstance()
                    .getCloud("enablelocguarder", true);
            if (enablelocguarder) {
                LocationGuarder.getInstance().start(guarderListener);
            }
        } else {
            // Clearing bit 1 stops the guarder even if only gnssFusion had started it.
            gnssFusion.stop();
            LocationGuarder.getInstance().stop();
        }

        if ((sources & 2) == 2) {
            passiveLocator.setInterval(interval);
            passiveLocator.start();
        } else {
            passiveLocator.stop();
        }
    }

    @Override
    public void onTimeoutReport() {
        ALLog.i("oriloc", "no loc timeout");
        // Only the passive locator is told of the timeout; the other sources are left as they are.
        passiveLocator.onTimeout();
    }

    public void setSatelliteListener(IGnssSatelliteListener listener) {
        // This always holds, because the constructor assigns a GnssFusion.
        if (gnssFusion instanceof GnssFusion) {
            ((GnssFusion)gnssFusion).setSatelliteListener(listener);
        }
    }

    public void setPowerSaving(boolean powerSaving) {
        // specificLocator is not given the power-saving setting.
        gnssFusion.setPowerSaving(powerSaving);
        passiveLocator.setPowerSaving(powerSaving);
    }

    public void resetSpecificLocator() {
        if (specificLocator != null) {
            specificLocator.reset();
        }
    }

    public void setPassiveEnabled(boolean enabled) {
        // The passive switch maps only to Wi-Fi scanning on the passive locator and does not start
        // or stop it.
        passiveLocator.setWifiScanning(enabled);
    }
}
