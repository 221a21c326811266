/*
 * Takes each fix from the platform GNSS listener and runs it through a chain of gates: a forgery
 * check, GnssRestrictor, the noise evaluator and an indoor check. A fix that passes all of them is
 * reported and is also fed to the algorithm manager, the fusion cache and the speed filter.
 * startLocation registers the listeners and arms two delayed tasks on the shared handler, and
 * every accepted fix re-arms both. As a result, heartbeatTask fires only after locateInterval
 * passes with no accepted fix, and softGnssTimeoutTask only after fallbackInterval. When RTK is
 * allowed, cloud settings may add a soft RTK locator and an HmsLocator; their fixes of type 14 or
 * 15 go to the callback's onSubLocationChanged, and the HmsLocator wins while it is online. A
 * heartbeat path sends one-shot network requests that carry the latest fix, and it speeds up when
 * network and GNSS positions drift apart.
 */
package com.amap.location.fusion.original;

import com.amap.ams.gnss.GnssSoftLocator;
import com.amap.location.api.listener.IGnssSatelliteListener;
import com.amap.location.fusion.iod.FusionCache;
import com.amap.location.fusion.iod.FusionSource;
import com.amap.location.fusion.iod.LocationInsDetector;
import com.amap.location.fusion.original.LocationSource;
import com.amap.location.fusion.strategy.GnssSpeedFilter;
import com.amap.location.gnss.GnssAlgoManager;
import com.amap.location.gnss.GnssRestrictor;
import com.amap.location.gnss.GnssSignalCollector;
import com.amap.location.gnss.GnssStateController;
import com.amap.location.gnss.algo.GnssAlgoConfig;
import com.amap.location.protocol.aos.RecentLocCache;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.app.MessageCenterListener;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.cloud.IAmapCloudListener;
import com.amap.location.support.gnssblockstate.GnssBlockState;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.location.AbstractLocationCallback;
import com.amap.location.support.location.AbstractLocator;
import com.amap.location.support.location.LocatorFactory;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GeoUtils;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.TextUtils;
import com.amap.location.type.location.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * GNSS location source; all listeners and timers below run on the looper passed to the
 * constructor, and the callbacks reach mCallback from LocationSource.
 */
public class GnssFusion extends LocationSource {

    private final GnssSignalCollector gnssHelper;
    private final FusionCache fusionCache;
    private final GnssAlgoManager gnssAlgoManager;
    /**
     * Gets every accepted fix and emits post-processed fixes through subLocationListener; it is
     * paused after each accepted fix unless keepAlgoSoft is set, and softGnssTimeoutTask resumes
     * it.
     */
    private final GnssSpeedFilter fusionLocator;
    /**
     * Evaluates each fix after the algorithm manager has been updated; 1 drops the fix and 3 keeps
     * it but lowers the block state to 3.
     */
    private final GnssStateController gnssNoiseFilter;
    private final ForgeryFilter forgeryFilter;
    private final IndoorGpsFilter indoorGpsFilter;
    /**
     * Stays null unless RTK is allowed, the product id is not 12 and the cloud key "rtk_type_soft"
     * is non-empty; it runs only while the current scene is listed in sceneList.
     */
    private AbstractLocator softLocatorWrapper;
    private IGnssSatelliteListener satelliteListener;
    private boolean rtkEnabled;
    private boolean softRtkExpansion;
    /**
     * Created only when the cloud key "rtk_type_sys" is "hms" and ManuUtil reports isHuawei or
     * isHonor; otherwise it stays null and soft RTK fixes are never held back.
     */
    private HmsLocator hmsLocator;

    /**
     * Delay before heartbeatTask fires after start or after the last accepted fix;
     * setHighFrequency sets it to 5 s or 10 s.
     */
    private int locateInterval = 10 * 1000;
    /**
     * Delay after an accepted fix before softGnssTimeoutTask may resume the speed filter; the 2 s
     * start value is replaced by 1200 ms or 10 s on the first setHighFrequency call.
     */
    private int fallbackInterval = 2 * 1000; //FALLBACK INTERVEL(2000 init)
    private boolean heartbeatEnabled = false;
    private int defaultTimeInterval = 5 * 60 * 1000; //发心跳的时间间隔
    private int highFrequencyInterval = 1000 * 10;
    private int distanceThreshold = 2000;
    /**
     * Minimum spacing between heartbeat network requests; networkListener switches it between
     * defaultTimeInterval and highFrequencyInterval.
     */
    private int currentInterval = defaultTimeInterval;
    /**
     * Distance in metres between GNSS and network positions; it goes into the heartbeat payload
     * and is reset to 0 once the two agree again.
     */
    private int lastDistance = 0;
    private AmapLooper looper;
    private AmapHandler handler;
    /**
     * Scene ids are wrapped in '#' so that a contains check matches whole ids only; for example,
     * scene 1 matches "#1#", but scene 12 would not match this default list.
     */
    private String sceneList = "#5#1#2#";
    /**
     * Static, so the cloud value read by one instance applies to all of them; when true the speed
     * filter is never paused after a fix, and the first soft timeout fires after 100 ms.
     */
    public static boolean keepAlgoSoft;

    private boolean isInScene(int scn) {
        return sceneList.contains("#" + scn + "#");
    }

    /**
     * Field initializers such as gnssListener and subLocationListener run before this body, so
     * they are already set when used here. gnssAlgoManager is initialized before it is handed to
     * the speed filter and the noise controller, which share it.
     */
    public GnssFusion(boolean canUseRtk, AmapLooper looper) {
        this.rtkEnabled = canUseRtk;
        this.looper = looper;
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        LocationInsDetector.getInstance().init(looper);
        gnssHelper = new GnssSignalCollector(looper);
        fusionCache = new FusionCache(looper);
        gnssAlgoManager = new GnssAlgoManager();
        gnssAlgoManager.init(canUseRtk);
        GnssRestrictor.getInstance().configure(looper, canUseRtk);
        fusionLocator = new GnssSpeedFilter(gnssAlgoManager, subLocationListener, looper);
        gnssNoiseFilter = new GnssStateController(looper, gnssAlgoManager);
        forgeryFilter = new ForgeryFilter();
        indoorGpsFilter = new IndoorGpsFilter();
        // One fix per second with no distance limit; startLocation later overrides the minimum
        // time with getMinTime().
        gnssListener.setMinTime(1000);
        gnssListener.setMinDistance(0);
        // All RTK, HMS, heartbeat and keepAlgoSoft configuration is skipped for product id 12 or
        // when RTK is not allowed; heartbeatEnabled then stays false.
        if (canUseRtk && HeaderConfig.getProductId() != 12) {

            final String softRtkType = AmapCloudManager.getInstance().getCloud("rtk_type_soft", "amap");

            // A cloud value replaces the default scene list; it must keep the '#' delimiters for
            // isInScene to match.
            sceneList = AmapCloudManager.getInstance().getCloud("rtk_type_soft_scene", sceneList);

            if (!TextUtils.isEmpty(softRtkType)) {
                softLocatorWrapper = new GnssSoftLocator();
                softLocatorWrapper.init();
                softLocatorWrapper.setCallback(softRtkListener);
            }

            softRtkExpansion = AmapCloudManager.getInstance().getCloud("softrtk_expansion", true);

            if ("hms".equals(AmapCloudManager.getInstance().getCloud("rtk_type_sys", "")) && (ManuUtil.isHuawei() || ManuUtil.isHonor())) {
                hmsLocator = new HmsLocator();
            }

            //发送心跳云控
            AmapCloudManager.getInstance().addListener(new IAmapCloudListener("heartbeat") {
                @Override
                public void onUpdated() {
                    JSONObject json = AmapCloudManager.getInstance().getCloud("heartbeat", new JSONObject());
                    try {
                        heartbeatEnabled = json.optBoolean("enable", heartbeatEnabled);
                        defaultTimeInterval = json.optInt("default_time", defaultTimeInterval);
                        highFrequencyInterval = json.optInt("high_frequency", highFrequencyInterval);
                        distanceThreshold = json.optInt("dis_threshold", distanceThreshold);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onDisabled() {

                }
            }, looper);

            if (HeaderConfig.getProductId() == 8) {
                keepAlgoSoft = AmapCloudManager.getInstance().getCloud("keepAlgoSoft", keepAlgoSoft);
            }
        }
    }

    /**
     * Receives the heartbeat's one-shot network results. After passing each one to FusionSource,
     * it compares it with the last GNSS fix: with the 2000 m threshold, a 2500 m gap switches to
     * highFrequencyInterval (10 s), while a 1500 m gap restores the default (5 min) and clears
     * lastDistance.
     */
    private NetworkLocationListener networkListener = new NetworkLocationListener(2) {

        @Override
        public void onLocationChanged(AmapLocationNetwork location, AmapFps fps) {
            FusionSource.getInstance().onNetworkLocation(location);
            if (MessageCenter.getLastLocationGnss() != null && location != null) {
                lastDistance = (int) GeoUtils.distance(MessageCenter.getLastLocationGnss().getLatitude()
                        , MessageCenter.getLastLocationGnss().getLongitude(), location.getLatitude(), location.getLongitude());
                if (lastDistance >= distanceThreshold) {
                    currentInterval = highFrequencyInterval;
                } else {
                    currentInterval = defaultTimeInterval;
                    lastDistance = 0;
                }
            }
        }
    };

    /**
     * Platform GNSS entry point; exceptions from the gate chain are logged here so they never
     * reach the signal dispatcher.
     */
    private AmapLocationListener gnssListener = new AmapLocationListener("location") {

        @Override
        public void onLocationChanged(AmapLocation location) {
            try {
                handleLocation(location);
            } catch (Exception ex) {
                ALLog.e("gpsloc", ex);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if ("gps".equals(provider)) {
                ALLog.i("gpsloc", "gps closed");
                UpTunnel.addCount(111);
            }
            // Every disabled provider is reported, but only "gps" also bumps counter 111.
            UpTunnel.reportEvent(110146, ("provider disable:" + provider).getBytes());
        }

        @Override
        public void onProviderEnabled(String provider) {
            UpTunnel.reportEvent(110145, ("provider enable:" + provider).getBytes());
        }

        @Override
        public void onStatusChanged(String provider, int status) {
            if (mCallback != null) {
                mCallback.onStatusChanged(provider, status);
            }
        }
    };

    /**
     * Accepts only valid fixes from the "gps" provider of type 14 or 15. They are forwarded as
     * sub-locations only while no HmsLocator exists or its last fix is older than its timeout, so
     * the two RTK sources never both feed the callback at once.
     */
    private AbstractLocationCallback softRtkListener = new AbstractLocationCallback() {
        @Override
        public void onLocationChanged(AmapLocation location) {
            if (!AmapLocation.isLocationCorrect(location)) {
                ALLog.w("gpsloc", "rtk loc is null");
                return;
            }

            if (!"gps".equals(location.getProvider())) {
                return;
            }

            //点位类型
            int type = location.getType();
            if (type == 14 || type == 15) {
                // 如果有华为源，优先华为源
                if (hmsLocator == null || !hmsLocator.isOnline()) {
                    AbstractLocationCallback cb = mCallback;
                    if (cb != null) {
                        cb.onSubLocationChanged(location);
                    }
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onSubLocationChanged(AmapLocation location) {
        }
    };

    // 后处理回调
    private AmapLocationListener subLocationListener = new AmapLocationListener() {

        @Override
        public void onLocationChanged(AmapLocation location) {
            AbstractLocationCallback cb = mCallback;
            if (cb != null) {
                cb.onSubLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Runs only when no fix has been accepted for locateInterval; it reports the timeout, tells
     * the fusion cache, and drops any heartbeat network listener still registered.
     */
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            UpTunnel.reportEvent(110103, null);
            fusionCache.onGnssTimeout();
            removeHeartbeat();
        }
    };

    //收到定位后超时回调
    private Runnable softGnssTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (2 != GnssBlockState.getSubBlockState()
                    && 3 != GnssBlockState.getSubBlockState()) {
                ALLog.i("gpsloc", "soft gnss timeout");
                fusionLocator.onResume();
            }
        }
    };

    /**
     * Each gate that rejects a fix records a stage code in GnssBlockState (1 forgery, 2
     * restrictor, 3 noise, 5 indoor) and returns early. The fix is then neither reported nor
     * cached, and neither timer is re-armed, so the heartbeat and soft timeouts keep running from
     * the last accepted fix.
     */
    private void handleLocation(AmapLocation location) {
        if (!AmapLocation.isLocationCorrect(location)) {
            ALLog.w("gpsloc", "gps loc is null");
            return;
        }

        UpTunnel.addCount(MessageCenter.isMainProcess() ? 102212 : 102207);
        if (MessageCenter.onDriveNavi()) {
            UpTunnel.addCount(MessageCenter.isMainProcess() ? 102312 : 102307);

        }
        // Runs before any gate, so the NMEA check sees rejected fixes too.
        LocationInsDetector.getInstance().checkWithNmea(location);
        // Built once and reused as the payload of whichever rejection event is reported.
        String startLog = TextUtils.getSimpleLocationLog(location, null);

        //疑似伪造点，不处理
        int filter = forgeryFilter.check(location);
        // -1 means no forgery rule matched; any other value is the matched rule's scene code and
        // is appended to the event.
        if (filter != -1) {
            GnssBlockState.setGnssBlockState(1, 1, rtkEnabled);
            UpTunnel.addCount(100261);
            UpTunnel.reportEvent(110102, (startLog + '#' + filter).getBytes());
            return;
        }

        // 1 rejects the fix; 3 lets it through but later lowers the final block state to 3 instead
        // of 2.
        int restrictState = GnssRestrictor.getInstance().check(location);
        if (restrictState == 1) {
            GnssBlockState.setGnssBlockState(1, 2, rtkEnabled);
            UpTunnel.reportEvent(110100, startLog.getBytes());
            return;
        }

        // The algorithm manager is updated before the noise evaluation, so it also sees fixes that
        // the noise evaluator then drops.
        gnssAlgoManager.updateLocation(location);

        int noiseState = gnssNoiseFilter.evaluate(location);
        if (noiseState == 1) {
            GnssBlockState.setGnssBlockState(1, 3, rtkEnabled);
            UpTunnel.reportEvent(110101, startLog.getBytes());
            return;
        }

        //iod融合
        FusionSource.getInstance().onGnssLocation(location);

        if (indoorGpsFilter.check(location) == 1) {
            GnssBlockState.setGnssBlockState(1, 5, rtkEnabled);
            return;
        }

        if (restrictState == 3 || noiseState == 3) {
            GnssBlockState.setGnssBlockState(3, rtkEnabled);
        } else {
            GnssBlockState.setGnssBlockState(2, rtkEnabled);
        }

        // The cache is cleared before the fix goes on, so a previous timeout state does not
        // outlive a fresh accepted fix.
        fusionCache.reset();
        fusionLocator.onLocationUpdate(location);


        report(location);
        UpTunnel.addCount(MessageCenter.isMainProcess() ? 102213 : 102208);
        if (MessageCenter.onDriveNavi()) {
            UpTunnel.addCount(MessageCenter.isMainProcess() ? 102313 : 102308);
        }

        //更新发送的gps点
        RecentLocCache.getInstance().add(location);
        UpTunnel.addCount(106);


        // Called for every accepted fix; the method itself decides whether a network request is
        // due.
        checkHeartbeat(location);

        if (!keepAlgoSoft) {
            fusionLocator.onPause();
        }
        // Removing before posting keeps at most one pending copy of each task, so each accepted
        // fix pushes both deadlines forward.
        handler.removeCallbacks(heartbeatTask);
        handler.postDelayed(heartbeatTask, locateInterval);
        //取消之前的软gnss等待任务
        handler.removeCallbacks(softGnssTimeoutTask);
        //收到定位后开启软gnss等待任务
        handler.postDelayed(softGnssTimeoutTask, fallbackInterval);
    }

    /**
     * Sends a network request carrying the GNSS fix. It runs only when the cloud has enabled the
     * heartbeat, the fix is valid and its pcd type is not positive. At the default interval it
     * also skips fast or coarse fixes: 30 m/s gives 108 km/h, which is above 100 and skipped, and
     * accuracy 25 is above 20 and skipped. These speed and accuracy limits are not applied while
     * the high-frequency interval is active.
     */
    private void checkHeartbeat(AmapLocation location) {
        if (!heartbeatEnabled) {
            return;
        }
        if (!AmapLocation.isLocationCorrect(location)) {
            return;
        }
        if (location.getPcdType() > 0) {
            return;
        }
        if (currentInterval == defaultTimeInterval && (location.getSpeed() * 3.6f > 100 || location.getAccuracy() > 20)) {
            return;
        }
        final long currentTime = AmapContext.getPlatformStatus().getElapsedRealtime();

        // The last network fix refreshes lastDistance only when currentTime minus its tick time
        // divided by 1000 is under 3000; otherwise the value set by networkListener is kept.
        Location lastNetworkLocation = AmapContext.getNetworkLocator().getLastAmapLocationNetwork();
        if (lastNetworkLocation != null) {
            if (currentTime - lastNetworkLocation.getLocationTickTime() / 1000 < 3000) {
                lastDistance = (int) GeoUtils.distance(lastNetworkLocation.getLatitude(), lastNetworkLocation.getLongitude()
                        , location.getLatitude(), location.getLongitude());
            }
        }

        // lastRequestTime starts at 0, so the first eligible fix sends a request as soon as
        // currentTime reaches currentInterval. After that, requests are spaced by at least
        // currentInterval.
        if (currentTime - lastRequestTime >= currentInterval) {
            lastRequestTime = currentTime;
            networkListener.setOnlayOnline(true);
            HashMap<String, String> params = new HashMap<String, String>();
            StringBuilder builder = new StringBuilder();
            // Payload format is lat#lon#speed#accuracy#ageSeconds#2#lastDistance, for example
            // "31.230000#121.470000#12.5#8.0#1#2#0", where the age is the current time minus the
            // fix's UTC time, in whole seconds.
            builder.append(String.format("%.6f", location.getLatitude())).append("#");
            builder.append(String.format("%.6f", location.getLongitude())).append("#");
            builder.append(String.format("%.1f", location.getSpeed())).append("#");
            builder.append(String.format("%.1f", location.getAccuracy())).append("#");
            builder.append((AmapContext.getPlatformStatus().getCurrentTimeMillis() - location.getLocationUtcTime()) / 1000).append("#");
            builder.append(2).append("#");
            builder.append(lastDistance);
            params.put("gpscache", builder.toString());
            AmapContext.getNetworkLocator().requestLocationOnce(networkListener, looper, params);
        }
    }

    /**
     * Elapsed-realtime stamp of the last heartbeat request, on the same clock as currentTime in
     * checkHeartbeat.
     */
    private long lastRequestTime = 0;

    /**
     * Unregisters the same networkListener that checkHeartbeat passes to requestLocationOnce.
     */
    private void removeHeartbeat() {
        AmapContext.getNetworkLocator().removeUpdates(networkListener);
        ALLog.i("gpsloc", "request-heartbeat remove");
    }

    @Override
    public void init() {

    }

    /**
     * Registers GNSS and satellite callbacks and starts the speed filter engine, then arms both
     * timers. With keepAlgoSoft set, the soft timeout fires after 100 ms so the speed filter is
     * resumed almost immediately. Everything runs inside one try block, and failures are only
     * logged.
     */
    @Override
    public void startLocation() {
        try {
            gnssListener.setMinTime(getMinTime());
            AmapContext.getSignalManager().getGnss().requestGnssUpdates(gnssListener, looper);
            AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(satelliteStatusListener, handler.getLooper());

            fusionLocator.startEngine();
            ALLog.i("gpsloc", "req gps update");

            handler.removeCallbacks(heartbeatTask);
            handler.postDelayed(heartbeatTask, locateInterval);

            handler.removeCallbacks(softGnssTimeoutTask);
            handler.postDelayed(softGnssTimeoutTask, keepAlgoSoft ? 100 : fallbackInterval);

            // Raw measurements are requested only when the algorithm or recording flag is on in
            // GnssAlgoConfig.
            if (GnssAlgoConfig.measurementAlgoEnabled || GnssAlgoConfig.measurementRecordEnabled) {
                if (gnssAlgoManager != null) {
                    gnssAlgoManager.requestStartMeasurements();
                }

            }

            MessageCenter.addStatListener(statListener);

            // Clears the no-move filter's run of repeated fixes, so a new session starts its count
            // from zero.
            forgeryFilter.reset();

            // Only the soft locator is started here; the HmsLocator is started only by
            // statListener when the scene changes to 5.
            boolean isInScene = isInScene(MessageCenter.getScene());

            if (isInScene) {
                if (softLocatorWrapper != null) {
                    softLocatorWrapper.start();
                }
            }

            ALLog.i("gpsloc", "rtk is in scene:" + MessageCenter.getScene() + "," + isInScene);

        } catch (Exception ex) {
            ALLog.w("gpsloc", "gps request error:", ex);
        }
    }

    /**
     * Removes the registrations made in startLocation, stops both timers and the engine, and stops
     * both RTK locators and the indoor filter's network updates. Errors are logged and the
     * remaining steps after the failing one are skipped.
     */
    @Override
    public void stopLocation() {
        try {
            MessageCenter.removeStatListener(statListener);
            handler.removeCallbacks(heartbeatTask);
            handler.removeCallbacks(softGnssTimeoutTask);
            fusionCache.reset();
            fusionLocator.onPause();
            AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteStatusListener);
            if (gnssAlgoManager != null) {
                //关闭回调
                gnssAlgoManager.requestStopMeasurements();
            }
            AmapContext.getSignalManager().getGnss().removeGnssUpdates(gnssListener);
            fusionLocator.stopEngine();
            ALLog.i("gpsloc", "remove gps update");
            if (softLocatorWrapper != null) {
                softLocatorWrapper.stop();
                ALLog.i("gpsloc", "remove rkt update");
            }

            if (hmsLocator != null) {
                hmsLocator.stop();
                ALLog.i("gpsloc", "remove hms update");
            }

            LocationInsDetector.getInstance().stopNmeaListening();

            indoorGpsFilter.stopNetworkUpdates();
        } catch (Exception ex) {
            ALLog.w("gpsloc", "gps remove error:", ex);
        }
    }

    /**
     * Releases the owned components; it does not unregister the GNSS listeners itself, so
     * stopLocation is expected to have run first.
     */
    @Override
    public void release() {
        gnssAlgoManager.release();
        gnssHelper.close();
        fusionLocator.cancelTimeout();
        fusionCache.reset();
        indoorGpsFilter.stopNetworkUpdates();
        if (softLocatorWrapper != null) {
            softLocatorWrapper.release();
        }

        if (hmsLocator != null) {
            hmsLocator.release();
        }
    }

    @Override
    public boolean isRunning() {
        return hasStart();
    }

    public void setSatelliteListener(IGnssSatelliteListener mListener) {
        this.satelliteListener = mListener;
    }

    private AmapSatelliteStatusListener satelliteStatusListener = new AmapSatelliteStatusListener() {
        @Override
        public void onStarted() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onFirstFix(int ttffMillis) {

        }

        @Override
        public void onSatelliteChanged(int ttff, float snr_avg, List<AmapSatellite> amapSatelliteList) {
            IGnssSatelliteListener listener = satelliteListener;
            if (listener != null) {
                ArrayList<AmapSatellite> satelliteList = new ArrayList<AmapSatellite>(amapSatelliteList);
                listener.onSatelliteChanged(ttff, snr_avg, satelliteList);
            }
        }
    };



    /**
     * Subscribes with action mask 2 and reacts to change type 2. The soft locator is started or
     * stopped according to sceneList, while the HmsLocator runs only in scene 5.
     */
    MessageCenterListener statListener = new MessageCenterListener() {
        @Override
        public long getAction() {
            return 2L;
        }

        @Override
        public void onChange(int type) {
            if (type == 2) {
                try {
                    boolean isInScene = isInScene(MessageCenter.getScene());

                    if (isInScene) {
                        if (softLocatorWrapper != null) {
                            softLocatorWrapper.start();
                        }
                    } else {
                        if (softLocatorWrapper != null) {
                            softLocatorWrapper.stop();
                        }
                    }

                    if (MessageCenter.getScene() == 5) {
                        if (hmsLocator != null) {
                            hmsLocator.start();
                        }
                    } else {
                        if (hmsLocator != null) {
                            hmsLocator.stop();
                        }
                    }

                    ALLog.i("gpsloc", "rtk scene:" + MessageCenter.getScene() + "," + isInScene);

                } catch (Exception ex) {
                    ALLog.e("gpsloc", ex);
                }
            }
        }
    };

    // 过滤疑似伪造的GNSS点
    class ForgeryFilter {

        /**
         * Defaults apply when the cloud object "forgery" lacks a key; only the vivo rule is on by
         * default.
         */
        private boolean xiaomiEnabled = false;
        private boolean vivoEnabled = true;
        private boolean commonEnabled = false;
        private final GnssNoMoveFilter noMoveFilter;

        public ForgeryFilter() {
            noMoveFilter = new GnssNoMoveFilter();
            try {
                final String key = "forgery";
                JSONObject json = AmapCloudManager.getInstance().getCloud(key, new JSONObject());
                xiaomiEnabled = json.optBoolean("xiaomi", xiaomiEnabled);
                vivoEnabled = json.optBoolean("vivo", vivoEnabled);
                commonEnabled = json.optBoolean("common", commonEnabled);
                StringBuilder builder = new StringBuilder();
                builder.append("eanble:");
                builder.append("," + (xiaomiEnabled ? 1 : 0));
                builder.append("," + (vivoEnabled ? 1 : 0));
                builder.append("," + (commonEnabled ? 1 : 0));
                ALLog.i("gpsloc", builder.toString());
            } catch (Exception e) {
                ALLog.d(e);
            }
        }

        /**
         * Updated only when a fix is flagged, so rule 7 compares a fix against the last flagged
         * fix, not the last one received.
         */
        private AmapLocation lastLocation;

        //同一个点
        private boolean sameFix(AmapLocation l1, AmapLocation l2) {
            if (l1 == null || l2 == null) {
                return false;
            }
            return (int) (1e7f * l1.getAccuracy()) == (int) (1e7f * l2.getAccuracy())
                    && (int) (l1.getLatitude() * 1e7) == (int) (l2.getLatitude() * 1e7)
                    && (int) (l1.getLongitude() * 1e7) == (int) (l2.getLongitude() * 1e7);
        }

        //重置
        public void reset() {
            noMoveFilter.reset();
        }

        /**
         * When the phone's location is reported as dimmed, every fix passes without any rule, and
         * the no-move state is left untouched.
         */
        public int check(AmapLocation location) {
            if (location == null || AmapContext.getSignalManager().getPhoneStat().isLocationDim()) {
                return -1;
            }

            int scene = -1;
            if (ManuUtil.isHuawei() || ManuUtil.isHonor()) { //华为
                if (location.getSubType() == 768) {
                    scene = 1;
                }
            } else if (ManuUtil.isXiamo() && xiaomiEnabled) {
                if (location.getAccuracy() >= 1000) {
                    scene = 2;
                }
            } else if (ManuUtil.isVivo() && vivoEnabled) {
                int satelliteCount = location.getOptAttrInt("satelliteCount", 0);
                // Requires a satellite count of 1 or 31, altitude exactly 0, and accuracy of at
                // least 40 or exactly 25, 29 or 30.
                if ((satelliteCount == 1 || satelliteCount == 31) && location.getAltitude() == 0d && (location.getAccuracy() >= 40 || location.getAccuracy() == 25 || location.getAccuracy() == 29 || location.getAccuracy() == 30)) {
                    scene = 3;
                }
            }

            if (commonEnabled && scene == -1) {
                int sub = location.getSubType();
                if (sub == 769) {
                    scene = 4;
                } else if (sub == 771 && location.getAccuracy() > 1000) {
                    scene = 5;
                } else if (location.getOptAttrInt("satelliteCount", 0) == 0 && location.getSpeed() == 0 && location.getBearing() == 0) {
                    scene = 6;
                } else if (sameFix(lastLocation, location)) {
                    scene = 7;
                }
            }

            // The no-move filter is consulted only when no other rule matched, so its repeat count
            // does not advance on fixes that are already flagged.
            if (scene == -1 && noMoveFilter.isNoMove(location)) {
                scene = 8;
                UpTunnel.addCount(102410);
            }

            if (scene != -1) {
                lastLocation = location;
            }

            return scene;
        }

    }

    /**
     * Also updates the algorithm rate. The new intervals take effect the next time the timers are
     * armed, not for tasks already pending.
     */
    @Override
    public void setHighFrequency(boolean highFrequency) {
        locateInterval = highFrequency ? (5 * 1000) : (10 * 1000);
        fallbackInterval = highFrequency ? (1200) : (10 * 1000); //FALLBACK INTERVEL(2000 init)
        gnssAlgoManager.setHighRate(highFrequency);
    }

    /**
     * Only network fixes are used as a reference; other location types are ignored.
     */
    @Override
    public void setReferenceLocation(AmapLocation location) {
        if (location instanceof AmapLocationNetwork) {
            AmapLocationNetwork fix = (AmapLocationNetwork) location;
            gnssAlgoManager.setLocationFix(fix);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void setCacheEnabled(boolean cache) {

    }

    /**
     * check returns 1 to drop a GPS fix and -1 to keep it. A fix is dropped only when the cloud
     * key "skipIndoorGps" is on and there is no navigation. The iod state must be 1 with
     * confidence of at least 80, and a network fix under 5 s old with retype "-1" and resubtype
     * "7" must exist. Wi-Fi connection info must be present, the coarse network type must not be
     * 1, and the two positions must be at least 50 m apart.
     */
    class IndoorGpsFilter {
        boolean started;
        AmapLocationNetwork lastNetworkLocation;
        boolean skipIndoor;

        /**
         * Keeps the newest network fix for check; requests run every 5 s while they are started.
         */
        private NetworkLocationListener networkListener = new NetworkLocationListener(256) {
            @Override
            public void onLocationChanged(AmapLocationNetwork location, AmapFps fps) {
                if (location != null) {
                    lastNetworkLocation = location;
                    UpTunnel.reportBlockData(102138, location.getServerTraceId().getBytes());
                }
            }
        };

        public IndoorGpsFilter() {
            try {
                skipIndoor = AmapCloudManager.getInstance().getCloud("skipIndoorGps", false);
                ALLog.i("gpsloc", "indoor gnss float:" + skipIndoor);
            } catch (Exception ex) {
                ALLog.d(ex);
            }
        }

        /**
         * The started flag makes repeated calls register only once, and stopNetworkUpdates clears
         * it.
         */
        private void startNetworkUpdates() {
            if (!started) {
                networkListener.setInterval(5000);
                networkListener.setOnlayOnline(true);
                AmapContext.getNetworkLocator().requestLocationUpdates(networkListener, false, looper);
                started = true;
            }
        }

        private void stopNetworkUpdates() {
            if (started) {
                AmapContext.getNetworkLocator().removeUpdates(networkListener);
                started = false;
            }
        }

        public int check(AmapLocation location) {
            int ret = -1;
            if (!skipIndoor) {
                return ret;
            }

            // Any failed precondition also stops the network updates, so the updates run only
            // while the indoor conditions hold.
            if (location == null || !"gps".equals(location.getProvider()) || MessageCenter.onNavi()) {
                stopNetworkUpdates();
                return ret;
            }

            if (MessageCenter.getIod() != 1 || MessageCenter.getIodConfidence() < 80) {
                stopNetworkUpdates();
                return ret;
            }

            UpTunnel.addCount(102136);
            startNetworkUpdates();

            // A network fix that is missing or more than 5000 ms old keeps the GPS fix, for
            // example one that is 6 s old.
            if (lastNetworkLocation == null || AmapContext.getPlatformStatus().getCurrentTimeMillis() - lastNetworkLocation.getLocationUtcTime() > 5000) {
                return ret;
            }

            String retype = lastNetworkLocation.getRetype();
            String resubtype = lastNetworkLocation.getResubtype();

            if (!"-1".equals(retype) || !"7".equals(resubtype)) {
                return ret;
            }

            if (AmapContext.getSignalManager().getWifi().getConnectionInfo() == null || AmapContext.getSignalManager().getTelephony().getNetworkCoarseType() == 1) {
                stopNetworkUpdates();
                return ret;
            }

            double distance = GeoUtils.distance(lastNetworkLocation.getLatitude(), lastNetworkLocation.getLongitude(), location.getLatitude(), location.getLongitude());

            // Positions that agree keep the fix: 30 m apart is kept, while 80 m apart is dropped.
            if (distance < 50) {
                return ret;
            }

            UpTunnel.addCount(102137);

            return 1;
        }
    }

    /**
     * Wraps the locator created with factory id "9" and uses the timeout and city list from the
     * cloud object "hms". wanted records that start was requested, so hmsStatListener can retry
     * the start on every change with action mask 32, for example after the ad code becomes listed.
     */
    class HmsLocator {
        private boolean running;
        private boolean wanted;
        private long timeoutMillis = 10 * 1000l;
        private String[] cities;
        private AbstractLocationCallback hmsListener = new AbstractLocationCallback() {
            @Override
            public void onLocationChanged(AmapLocation location) {
                if (!AmapLocation.isLocationCorrect(location)) {
                    ALLog.w("gpsloc", "hms loc is null");
                    return;
                }

                if (!"gps".equals(location.getProvider())) {
                    return;
                }

                //点位类型
                int type = location.getType();

                if (type == 14 || type == 15) {
                    AbstractLocationCallback cb = mCallback;
                    if (cb != null) {
                        cb.onSubLocationChanged(location);
                        // Only fixes that are actually forwarded refresh the online state that
                        // softRtkListener checks.
                        lastHmsLocation = location;
                    }
                }
            }

            @Override
            public void onStatusChanged(String provider, int status) {
            }

            @Override
            public void onSubLocationChanged(AmapLocation location) {
            }
        };

        MessageCenterListener hmsStatListener = new MessageCenterListener() {
            @Override
            public long getAction() {
                return 32L;
            }

            @Override
            public void onChange(int type) {
                if (wanted) {
                    HmsLocator.this.start();
                }

            }
        };
        private AbstractLocator locator;
        private AmapLocation lastHmsLocation;

        public HmsLocator() {
            // If the factory returns null, the cloud settings are not read and start never sets
            // running.
            locator = LocatorFactory.getInstance().create("9");
            if (locator != null) {
                locator.init();
                locator.setCallback(hmsListener);

                final String key = "hms";
                JSONObject json = AmapCloudManager.getInstance().getCloud(key, new JSONObject());
                timeoutMillis = json.optLong("timeout", timeoutMillis);
                // An empty or missing "city" value splits into one empty entry, which isInAdCode
                // skips, so no city matches.
                cities = json.optString("city", "").split(",");
            }
        }

        private boolean isInAdCode() {
            boolean isInCity = false;
            if (cities != null) {
                for (String c : cities) {
                    if (!TextUtils.isEmpty(c) && c.equals(HeaderConfig.getAdCode())) {
                        isInCity = true;
                        break;
                    }
                }
            }
            return isInCity;
        }


        /**
         * wanted is set and the listener is added even when the city is not listed, so a later
         * change can still start the locator.
         */
        public void start() {
            if (!running) {
                wanted = true;
                MessageCenter.addStatListener(hmsStatListener);

                //当前城市不在白名单中，不做华为Rtk定位
                if (isInAdCode() && locator != null) {
                    locator.start();
                    running = true;
                }
            }
        }

        public void stop() {
            wanted = false;
            MessageCenter.removeStatListener(hmsStatListener);
            if (running) {
                if (locator != null) {
                    locator.stop();
                }

                running = false;
            }
        }

        public void release() {
            stop();
        }

        // 华为源是否在线
        public boolean isOnline() {
            return lastHmsLocation != null && AmapContext.getPlatformStatus().getCurrentTimeMillis() - lastHmsLocation.getLocationUtcTime() < timeoutMillis;
        }

    }

    // 速度较大但点位连续多次完全不变时过滤
    private static class GnssNoMoveFilter {

        private final int minCount;
        private int sameCount = 0;
        private AmapLocation lastLocation;

        public GnssNoMoveFilter() {
            int min = AmapCloudManager.getInstance().getCloud("gnssfilter_nmsize", 0);
            if (min > 0 && min < 5) {
                min = 5;
            }
            minCount = min;
        }

        public void reset() {
            if (minCount > 0) {
                lastLocation = null;
                sameCount = 0;
            }

        }

        /**
         * Counts consecutive fixes with speed above 5.5 whose position, accuracy, altitude, speed
         * and bearing all equal the previous fix. A slower fix or any changed value resets the
         * count. With minCount 5, the sixth identical fix brings the count to 5 and is flagged, as
         * is every repeat after it; the first flag is logged once, and a recovery is logged when
         * the count resets.
         */
        boolean isNoMove(AmapLocation location) {
            if (minCount > 0) {
                Location last = lastLocation;
                if (location == null || last == null || !(location.getSpeed() > 5.5)) {
                    if (sameCount > minCount) {
                        //提示从静止过滤模式恢复
                        ALLog.s("gpsloc", "gnss-nomove recover");
                    }
                    sameCount = 0;
                } else if (location.getLatitude() == last.getLatitude() && location.getLongitude() == last.getLongitude() && location.getAccuracy() == last.getAccuracy()
                        && location.getAltitude() == last.getAltitude() && location.getSpeed() == last.getSpeed() && location.getBearing() == last.getBearing()) {
                    sameCount++;
                    if (sameCount >= minCount) {
                        if (sameCount == minCount) {
                            ALLog.s("gpsloc", "gnss-nomove filter:" + sameCount + '#' + (int) (location.getLatitude() * 1e6)
                                    + '#' + (int) (location.getLongitude() * 1e6));
                        }
                        // Returning here skips updating lastLocation; since the fix equals the
                        // stored one, later comparisons are unaffected.
                        return true;
                    }
                } else {
                    sameCount = 0;
                }
                lastLocation = location;
            }
            return false;
        }

    }
}
