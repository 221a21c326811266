/*
 * Takes raw fixes from an OriginalLocationFilter and passes them to a main listener and, when set,
 * a secondary listener, counting statistics through UpTunnel along the way. requestFromMain and
 * removeFromMain change the request through updateRequest, which posts the actual start or stop
 * onto this provider's handler, so the current request and the stat loop are only changed on that
 * handler's thread. Each correct fix goes to FusionSource, is tagged with the latest local
 * semantic, and is dispatched. Fixes from the gps, network and indoor providers are also ranked
 * into bestLocType, which a 5-second statRunnable counts and resets. With enableTimeout set, each
 * such fix re-arms a 20-second timeout that reaches listeners as a "loc-timeout" status.
 */
package com.amap.location.fusion;

import com.amap.location.api.listener.IGnssSatelliteListener;
import com.amap.location.fusion.sensor.SensorController;
import com.amap.location.fusion.iod.FusionConfig;
import com.amap.location.fusion.iod.FusionSource;
import com.amap.location.fusion.iod.LocationJumpDetector;
import com.amap.location.fusion.original.OriginalLocationFilter;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.LocalSemantic;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.sensor.ISensorListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class FusionLocationProvider {
    /**
     * Written only by setInstance; volatile so a write from one thread is seen by others.
     */
    private static volatile FusionLocationProvider sInstance = null;
    private AmapHandler handler;
    private volatile LocationCallback callback;
    /**
     * The request last applied on the handler thread, 0 meaning stopped; updateRequest compares a
     * new request against these three fields and skips it when all match.
     */
    private int currentType = 0;
    private long currentInterval;
    private float currentDistance;
    private boolean statRunning = false;
    /**
     * Best rank seen in the current 5-second stat window: -1 means no ranked fix, 0 to 5 rank
     * network types up to gps at 5, and Integer.MAX_VALUE marks an indoor fix, after which
     * updateBestLocType stops ranking until statRunnable resets it.
     */
    private int bestLocType = -1;
    private boolean enableTimeout;
    private AmapLocationListener mainListener;
    private boolean mainActive = false;
    private boolean secondaryActive = false;
    private int secondaryType = 0;
    private long secondaryInterval;
    private float secondaryDistance;
    private AmapLocationListener secondaryListener;
    private OriginalLocationFilter originalFilter;
    public boolean enabled = true;
    private RawLocationListener rawListener = new RawLocationListener() {
        @Override
        public void onLocationChanged(AmapLocation amapLocation) {
            // A fix that fails this check is only logged; nothing is dispatched, ranked or timed.
            if (AmapLocation.isLocationCorrect(amapLocation)) {
                // FusionSource sees the fix first, and the semantic is appended before dispatch so
                // listeners receive the tagged location.
                FusionSource.getInstance().onLocation(amapLocation);
                FusionLocationProvider.this.appendLocalSemantic(amapLocation);
                FusionLocationProvider.this.dispatchLocation(amapLocation);
                // Only these three providers feed the stat rank, the jump detector and the
                // timeout; other providers are dispatched and nothing more.
                if ("gps".equals(amapLocation.getProvider()) || "network".equals(amapLocation.getProvider()) || "indoor".equals(amapLocation.getProvider())) {
                    FusionLocationProvider.this.updateBestLocType(amapLocation);
                    LocationJumpDetector.getInstance().onLocation(amapLocation);
                    if (FusionLocationProvider.this.enableTimeout) {
                        // Removing before posting keeps at most one timeout pending, so it fires
                        // only 20000 ms after the most recent fix from these providers.
                        FusionLocationProvider.this.handler.removeCallbacks(FusionLocationProvider.this.timeoutRunnable);
                        FusionLocationProvider.this.handler.postDelayed(FusionLocationProvider.this.timeoutRunnable, 20000);
                        return;
                    }
                    return;
                }
                return;
            }
            ALLog.w("locprovider", "outdoor loc is null");
        }

        @Override
        public void onProviderDisabled(String provider) {
            FusionLocationProvider.this.dispatchProviderDisabled(provider);
            // The provider name is sent as the event payload; enable events use a different event
            // id below.
            UpTunnel.reportEvent(110146, ("provider disable:" + provider).getBytes());
        }

        @Override
        public void onProviderEnabled(String provider) {
            FusionLocationProvider.this.dispatchProviderEnabled(provider);
            UpTunnel.reportEvent(110145, ("provider enable:" + provider).getBytes());
        }

        @Override
        public void onStatusChanged(String provider, int status) {
            FusionLocationProvider.this.dispatchStatusChanged(provider, status);
        }

        @Override
        public void onSubLocationReport(AmapLocation amapLocation) {
            // Sub-location reports go only to the main listener, never to the secondary one.
            if (FusionLocationProvider.this.mainActive) {
                FusionLocationProvider.this.mainListener.onSubLocationReport(amapLocation);
            }
        }
    };
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The timeout is delivered as a status change through rawListener, so it reaches
                // listeners by the same path as real status changes; any Throwable is logged so
                // the handler task ends normally.
                FusionLocationProvider.this.rawListener.onStatusChanged("loc-timeout", 0);
            } catch (Throwable th) {
                ALLog.d(th);
            }
        }
    };
    private Runnable statRunnable = new Runnable() {
        @Override
        public void run() {
            // When statRunning is false, the tick neither counts nor reposts itself, which ends
            // the loop after a type 0 request.
            if (FusionLocationProvider.this.statRunning) {
                // Each known rank adds one counter; any other value adds none.
                switch (FusionLocationProvider.this.bestLocType) {
                    case -1:
                        UpTunnel.addCount(100109);
                        break;
                    case 0:
                        UpTunnel.addCount(100112);
                        break;
                    case 1:
                        UpTunnel.addCount(100106);
                        break;
                    case 2:
                        UpTunnel.addCount(100107);
                        break;
                    case 3:
                        UpTunnel.addCount(100108);
                        break;
                    case 4:
                        UpTunnel.addCount(100105);
                        break;
                    case 5:
                        UpTunnel.addCount(100104);
                        break;
                    case Integer.MAX_VALUE:
                        UpTunnel.addCount(100111);
                        break;
                }
                // An extra count is added when GNSS is on but the window's best fix was not a gps
                // fix.
                if (AmapContext.getSignalManager().getGnss().isGnssEnable() && FusionLocationProvider.this.bestLocType != 5) {
                    UpTunnel.addCount(100214);
                }
                // Resetting makes each 5-second window stand alone. For example, a gps fix
                // followed by a network fix keeps rank 5, counts it once, then starts the next
                // window at -1.
                FusionLocationProvider.this.bestLocType = -1;
                FusionLocationProvider.this.handler.postDelayed(this, 5000);
            }
        }
    };

    /**
     * enableTimeout also decides whether FusionSource starts, 1000 ms later on this handler.
     */
    public FusionLocationProvider(AmapLocationListener amapLocationListener, boolean enableTimeout, final AmapLooper amapLooper) {
        // Every request change, stat tick, timeout and the delayed FusionSource start run on this
        // handler's looper.
        this.handler = AmapContext.getHandlerThreadManager().createHandler(amapLooper, null);
        this.enableTimeout = enableTimeout;
        this.mainListener = amapLocationListener;
        JSONObject config = FusionConfig.getConfig();
        // The filter reports its results to rawListener, which is where dispatch starts.
        this.originalFilter = new OriginalLocationFilter(enableTimeout, this.rawListener, config, amapLooper);
        SensorController.getInstance().init();
        if (enableTimeout) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FusionSource.getInstance().start(amapLooper, enableTimeout);
                }
            }, 1000);
        }
    }

    public static void setInstance(FusionLocationProvider fusionLocationProvider) {
        sInstance = fusionLocationProvider;
    }

    /**
     * If a secondary request is still active, the filter goes back to passive mode and the request
     * falls back to the stored secondary parameters; otherwise everything stops. In both cases the
     * sensor mode returns to 0.
     */
    public synchronized void removeFromMain() {
        this.mainActive = false;
        if (this.secondaryActive) {
            this.originalFilter.setPassiveEnabled(true);
            updateRequest(this.secondaryType, this.secondaryInterval, this.secondaryDistance, false);
        } else {
            stopAll();
        }
        SensorController.getInstance().setMode(0);
        ALLog.i("locprovider", "removeFromMain:" + this.mainActive + "," + this.secondaryActive);
    }

    /**
     * withSensors switches the sensor controller to mode 2. z2 goes to updateRequest.
     */
    public synchronized void requestFromMain(int type, long interval, float distance, boolean withSensors, boolean z2) {
        this.mainActive = true;
        // Passive mode stays off while the main listener is active; only removeFromMain turns it
        // back on.
        this.originalFilter.setPassiveEnabled(false);
        updateRequest(type, interval, distance, z2);
        // When withSensors is false, the sensor mode is left as it is.
        if (withSensors) {
            SensorController.getInstance().setMode(2);
        }
        ALLog.i("locprovider", "requestFromMain:" + this.mainActive + "," + this.secondaryActive);
    }

    /**
     * Validation runs on the caller's thread, so a bad type throws at once instead of on the
     * handler. Types 0 to 7 pass except 4; for example, both 4 and 8 throw.
     */
    private void updateRequest(final int type, final long interval, final float distance, boolean z) {
        if (type < 0 || type > 7) {
            throw new IllegalArgumentException("wrong location type:" + type);
        } else if (type == 4) {
            throw new IllegalArgumentException("type indoor is not used alone");
        } else {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // A request equal to the current one does nothing; distance is compared
                    // exactly as a float and only takes part in this check, because startLocating
                    // receives just the type and interval.
                    if (type != FusionLocationProvider.this.currentType || interval != FusionLocationProvider.this.currentInterval || distance != FusionLocationProvider.this.currentDistance) {
                        // Type 0 means stop: the stat loop ends at its next tick and the filter
                        // stops locating.
                        if (type == 0) {
                            FusionLocationProvider.this.statRunning = false;
                            if (FusionLocationProvider.this.originalFilter != null) {
                                FusionLocationProvider.this.originalFilter.stopLocating();
                            }
                        } else {
                            FusionLocationProvider.this.statRunning = true;
                            FusionLocationProvider.this.bestLocType = -1;
                            // Removing any pending tick keeps a single stat loop running, and a
                            // new request restarts its window 5000 ms from now.
                            FusionLocationProvider.this.handler.removeCallbacks(FusionLocationProvider.this.statRunnable);
                            FusionLocationProvider.this.handler.postDelayed(FusionLocationProvider.this.statRunnable, 5000);
                            if (FusionLocationProvider.this.originalFilter != null) {
                                FusionLocationProvider.this.originalFilter.startLocating(type, interval);
                            }
                        }
                        // The request is recorded only after it has been applied, so a skipped
                        // request leaves these fields as they were.
                        FusionLocationProvider.this.currentType = type;
                        FusionLocationProvider.this.currentInterval = interval;
                        FusionLocationProvider.this.currentDistance = distance;
                    }
                }
            });
        }
    }

    public void addGnssListener(IGnssSatelliteListener iGnssSatelliteListener) {
        this.originalFilter.setSatelliteListener(iGnssSatelliteListener);
    }

    public void addSensorListener(ISensorListener iSensorListener) {
        SensorController.getInstance().addListener(iSensorListener);
    }

    public void setCallback(LocationCallback locationCallback) {
        this.callback = locationCallback;
    }

    public void setOriginalActive(boolean powerSaving) {
        this.originalFilter.setPowerSaving(powerSaving);
    }

    /**
     * true resets the filter's specific locator and counts the permission level reached: fine
     * beats coarse, and neither gives a third count.
     */
    public void setMainActive(boolean active) {
        if (active) {
            this.originalFilter.resetSpecificLocator();
            UpTunnel.addCount(100757);
            if (AmapContext.getSignalManager().getPhoneStat().hasFineLocationPermission()) {
                UpTunnel.addCount(100759);
            } else if (AmapContext.getSignalManager().getPhoneStat().hasCoarseLocationPermission()) {
                UpTunnel.addCount(100760);
            } else {
                UpTunnel.addCount(100761);
            }
        } else {
            // Deactivation only adds a count; the filter is not touched.
            UpTunnel.addCount(100758);
        }
    }

    /**
     * The main listener is called without a null check, while the secondary one is read once and
     * checked.
     */
    private void dispatchLocation(AmapLocation amapLocation) {
        if (this.mainActive) {
            this.mainListener.onLocationChanged(amapLocation);
        }
        if (this.secondaryActive) {
            // Reading the field once means the same listener is both checked and called, even if
            // the field changes in between.
            AmapLocationListener listener = this.secondaryListener;
            if (listener != null) {
                listener.onLocationChanged(amapLocation);
            }
        }
        // Only gps fixes of type 0 are counted, and they are attributed to the main request when
        // it is active, otherwise to the secondary one. The process kind and drive navigation
        // choose which counters are used.
        if (amapLocation != null && "gps".equals(amapLocation.getProvider()) && amapLocation.getType() == 0) {
            if (this.mainActive) {
                UpTunnel.addCount(MessageCenter.isMainProcess() ? 102214 : 102209);
                if (MessageCenter.onDriveNavi()) {
                    UpTunnel.addCount(MessageCenter.isMainProcess() ? 102314 : 102309);
                }
            } else if (this.secondaryActive) {
                UpTunnel.addCount(MessageCenter.isMainProcess() ? 102216 : 102217);
                if (MessageCenter.onDriveNavi()) {
                    UpTunnel.addCount(MessageCenter.isMainProcess() ? 102316 : 102317);
                }
            }
        }
    }

    private void stopAll() {
        // Clearing the handler drops any pending timeout, stat tick, queued request and the
        // not-yet-run FusionSource start, so the stop posted next is the only request left in the
        // queue.
        this.handler.removeCallbacksAndMessages(null);
        updateRequest(0, 0, 0.0f, false);
        // FusionSource is stopped at once on the caller's thread, not through the handler.
        FusionSource.getInstance().stop();
    }

    private void dispatchProviderEnabled(String provider) {
        if (this.mainActive) {
            this.mainListener.onProviderEnabled(provider);
        }
        if (this.secondaryActive) {
            AmapLocationListener listener = this.secondaryListener;
            if (listener != null) {
                listener.onProviderEnabled(provider);
            }
        }
    }

    private void dispatchProviderDisabled(String provider) {
        if (this.mainActive) {
            this.mainListener.onProviderDisabled(provider);
        }
        if (this.secondaryActive) {
            AmapLocationListener listener = this.secondaryListener;
            if (listener != null) {
                listener.onProviderDisabled(provider);
            }
        }
    }

    private void dispatchStatusChanged(String provider, int status) {
        if (this.mainActive) {
            this.mainListener.onStatusChanged(provider, status);
        }
        if (this.secondaryActive) {
            AmapLocationListener listener = this.secondaryListener;
            if (listener != null) {
                listener.onStatusChanged(provider, status);
            }
        }
    }

    private void appendLocalSemantic(AmapLocation amapLocation) {
        LocalSemantic lastLocalSemantic = MessageCenter.getLastLocalSemantic();
        // Without a last local semantic the location's semantics are left unchanged.
        if (amapLocation != null && lastLocalSemantic != null) {
            try {
                JSONArray array;
                String semantics = amapLocation.getSemantics();
                // An empty string or "{}" starts a fresh array instead of being parsed.
                if (TextUtils.isEmpty(semantics) || semantics.equals("{}")) {
                    array = new JSONArray();
                } else {
                    array = new JSONArray(semantics);
                    // drop the first entry with a non-zero source before appending the current one
                    int index = -1;
                    for (int i = 0; i < array.length(); i++) {
                        if (array.optJSONObject(i).optInt("source", 0) != 0) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        array.remove(index);
                    }
                }
                JSONObject entry = new JSONObject();
                entry.put("source", lastLocalSemantic.source);
                entry.put("scenes", lastLocalSemantic.scene);
                array.put(entry);
                // The semantics are written only after every step succeeds, so a JSON error leaves
                // the location's semantics as they were, and the error is logged.
                amapLocation.setSemantics(array.toString());
            } catch (Exception e) {
                ALLog.e("locprovider", e);
            }
        }
    }

    /**
     * Keeps the highest rank per window. For example, a network fix with locType 1 gives rank 4, a
     * later one with locType 2 gives rank 1 and leaves 4, a gps fix raises it to 5, and an indoor
     * fix sets Integer.MAX_VALUE.
     */
    private void updateBestLocType(AmapLocation amapLocation) {
        if (this.bestLocType != Integer.MAX_VALUE) {
            String provider = amapLocation.getProvider();
            int rank = Integer.MAX_VALUE;
            // An indoor fix keeps rank at Integer.MAX_VALUE.
            if (!"indoor".equals(provider)) {
                if ("gps".equals(provider)) {
                    rank = 5;
                } else if (amapLocation instanceof AmapLocationNetwork) {
                    // Maps locType 1 to rank 4, 4 to 3, 3 to 2 and 2 to 1; any other locType ranks
                    // 0.
                    switch (((AmapLocationNetwork) amapLocation).getLocType()) {
                        case 1:
                            rank = 4;
                            break;
                        case 2:
                            rank = 1;
                            break;
                        case 3:
                            rank = 2;
                            break;
                        case 4:
                            rank = 3;
                            break;
                        default:
                            rank = 0;
                            break;
                    }
                } else {
                    ALLog.w("locprovider", "unknow provider " + provider);
                    rank = 0;
                }
            }
            if (this.bestLocType < rank) {
                this.bestLocType = rank;
            }
        }
    }
}
