/*
 * Derives an iod scene value and confidence for each fused location and writes them back onto the
 * location, into network-locator parameters and to the message center. init prepares the native
 * classifier and sets ready. onLocation then tries sources in order: a fast, accurate GPS fix, the
 * satellite-status classifier, the measurement classifier, and finally navigation map-match
 * heuristics. A cached network location can refine the result into 3, 4 or 5. The GNSS and network
 * callbacks run on the looper given to init and mostly update the shared iod, confidence and
 * timestamp fields, which onLocation reads back within freshness windows.
 */
package com.amap.location.fusion.iod;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.GlobalStorageSync;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.guard.LocationGuarder;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.model.ModelLoader;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.nl.NetworkLocatorParam;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.CloudSdkUtils;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.util.List;

/**
 * Iod识别模块
 *
 */
public class IodDiscern implements FusionSource.Listener {

    /**
     * Gate for onLocation and onNetworkLocation. It is set only when the native initIod call in
     * init returns 1 and is never cleared, so reset and onDestroy leave it set.
     */
    private boolean ready = false;
    /**
     * Set through setNaviFlag and read only in the final target-scene override, where true blocks
     * the switch to 2.
     */
    private boolean naviFlag;
    /**
     * When true, a Huawei GPS fix with sub type 770 is kept out of the fast GPS branch of
     * onLocation.
     */
    private boolean huaweiGuard;

    /**
     * These flags make each register and unregister helper idempotent, so onLocation can call the
     * register helpers on every fix.
     */
    private boolean networkRegistered = false;
    private boolean satelliteRegistered = false;
    private boolean measurementRegistered = false;

    /**
     * The measurement callback needs this fix's latitude, longitude and altitude, and does nothing
     * while it is null.
     */
    private AmapLocation lastLocation;

    /**
     * Elapsed-realtime stamps that drive both the callback throttling and the freshness windows
     * checked in onLocation.
     */
    private long lastGnssTime;
    private long lastMeasureTime;
    private long lastNetworkTime;


    /**
     * Null until init; every register helper checks it, so no callback is registered before init.
     */
    private AmapLooper looper;

    // 网络位置
    private AmapLocationNetwork networkLocation;


    /**
     * -1 means no scene. Written by the callbacks and setIod; cleared back to -1 by stale
     * freshness checks and by reset.
     */
    private int iod = -1;
    private int iodConfidence = -1;

    private ModelLoader modelLoader;

    /**
     * The callbacks classify at most every intervalMs - 200 ms, and results count as fresh for
     * 3000 + intervalMs ms. For 2000 that gives 1800 ms and 5000 ms.
     */
    private int intervalMs = 2000;
    private boolean measureEnabled = true;

    private String targetScene;


    /**
     * Counts are added only for a non-null location, and a null one is then ignored by
     * onNetworkLocation. Passing false caches the fix without removing this listener.
     */
    private NetworkLocationListener networkListener = new NetworkLocationListener(32) {
        @Override
        public void onLocationChanged(AmapLocationNetwork location, AmapFps amapFps) {
            if (location != null) {
                UpTunnel.addCount(100824);

                if (location.getLocType() == 1) {
                    UpTunnel.addCount(100825);
                }
            }
            onNetworkLocation(location, false);
        }
    };
    // 卫星信号回调
    private AmapSatelliteStatusListener satelliteListener = new AmapSatelliteStatusListener() {
        @Override
        public void onFirstFix(int ttffMillis) {
        }

        @Override
        public void onSatelliteChanged(int total, float cn0Average, List<AmapSatellite> satellites) {
            if (satellites != null) {
                long currentTime = AmapContext.getPlatformStatus().getElapsedRealtime();
                // Throttle: with intervalMs 2000, a new classification runs only after at least
                // 1800 ms since the previous one.
                if (currentTime - lastGnssTime >= (intervalMs - 200)) {
                    // The native call fills slot 0 with the iod and slot 1 with the confidence; -1
                    // remains in any slot it does not write.
                    int[] iodArray = {-1, -1};
                    AmapContext.getNativeAbility().getIod(satellites, currentTime, iodArray);
                    // isFused false only updates the fields; the native fusion happens when
                    // onLocation selects a value.
                    setIod(currentTime, iodArray[0], iodArray[1], false);
                    lastGnssTime = currentTime;

                // A result of 1 or 0 can be refined by a network location, so network updates may
                // be started here. Any other value stops them.
                if (iod == 1 || iod == 0) {
                    isNetworkFresh(lastGnssTime);
                } else {
                    stopNetworkUpdates();
                }

                // Removing the measurement callback is undone by checkMeasureFresh, which
                // registers it again once satellite results go stale.
                unregisterMeasurementCallback();
                }
            }
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onStopped() {
        }
    };
    // 伪距辐射场回调
    private AmapGnssMeasurementListener measurementListener = new AmapGnssMeasurementListener() {
        @Override
        public void onGnssMeasurementsReceived(List<AmapGnssMeasurement> measurements, AmapGnssClock clock) {
            if (measurements != null) {
                long currentTime = AmapContext.getPlatformStatus().getElapsedRealtime();
                // Same throttle as the satellite callback, and the native call also needs
                // lastLocation as a reference position.
                if (currentTime - lastMeasureTime >= (intervalMs - 200)) {
                    if (lastLocation != null) {
                        int[] iodArray = {-1, -1};
                        AmapContext.getNativeAbility().getIodByRgm(measurements, clock, currentTime,
                                lastLocation.getLatitude(), lastLocation.getLongitude(), lastLocation.getAltitude(), iodArray);
                        setIod(currentTime, iodArray[0], iodArray[1], false);
                        lastMeasureTime = currentTime;

                        // Same network start/stop rule as the satellite callback, with freshness
                        // measured against lastGnssTime.
                        if (iod == 1 || iod == 0) {
                            isNetworkFresh(lastGnssTime);
                        } else {
                            stopNetworkUpdates();
                        }
                    }
                }
            }
        }

        @Override
        public void onStatusChanged(int status) {

        }
    };

    /**
     * interval sets the throttle and freshness windows. measureEnabled false turns off the
     * measurement path. targetScene is matched through MessageCenter for the final override in
     * onLocation.
     */
    public IodDiscern(int interval, boolean measureEnabled, boolean huaweiFlag, String targetScene) {
        this.intervalMs = interval;
        this.measureEnabled = measureEnabled;
        this.huaweiGuard = huaweiFlag;
        this.targetScene = targetScene;
    }

    // 设置场景
    private void setIod(long currentTime, int targetIod, int confidence, boolean isFused) {
        // Only when isFused is true is the value passed to native inset_iod_2_hmm; callback
        // results stay in the fields until onLocation picks them.
        iod = targetIod;
        iodConfidence = confidence;

            if (isFused) {
            AmapContext.getNativeAbility().inset_iod_2_hmm(currentTime, targetIod, confidence);
        }
    }

    // 检查网络位置
    private boolean isNetworkFresh(long currentTime) {
        boolean fresh = false;
        // Returns true only for a cached network location at most 3000 ms old. Otherwise it
        // requests updates if GNSS is usable; their results arrive later through networkListener,
        // so this call still returns false.
        if (currentTime - lastNetworkTime <= 3000L && networkLocation != null) {
            fresh = true;
        } else if (isGnssUsable()) {
            startNetworkUpdates();
        }
        return fresh;
    }

    // 检查卫星信号
    private boolean checkSatelliteFresh(long currentTime, AmapLocation location) {
        // Registering on every call keeps satellite results coming, and the flag makes repeated
        // calls cost nothing.
        registerSatelliteCallback();
        boolean fresh = false;
        // With intervalMs 2000, a satellite result up to 5000 ms old is accepted. An older one
        // clears iod so it cannot be reused by later branches.
        if (currentTime - lastGnssTime <= 3000 + intervalMs) {
            fresh = true;
        } else {
            iod = -1;
            iodConfidence = -1;
        }
        return fresh;
    }

    // 检查辐射场
    private boolean checkMeasureFresh(long currentTime, AmapLocation location) {
        boolean fresh = false;
        // With measurement disabled, this returns false without registering or clearing iod, so
        // onLocation goes straight to the heuristics.
        if (measureEnabled) {
            registerMeasurementCallback();
            if (currentTime - lastMeasureTime <= 3000 + intervalMs) {
                fresh = true;
            } else {
                iod = -1;
                iodConfidence = -1;
            }
        }
        return fresh;
    }

    // 加载iod配置参数
    private double[] loadIodParams() {
        // These defaults are kept unless storage holds at least four comma-separated values; for
        // example, "1,2,3" keeps all four.
        double[] params = {
                27.69,
                7.93,
                27.48,
                7.97,
        };
        try {
            String cacheIodParams = GlobalStorageSync.getString("iod_model_settings", "");
            // A parse failure is caught, but entries before the failing one are already replaced,
            // so the array can mix stored and default numbers.
            if (!TextUtils.isEmpty(cacheIodParams)) {
                String[] cacheIodParam = cacheIodParams.split(",");
                if (cacheIodParam.length >= 4) {
                    params[0] = Double.parseDouble(cacheIodParam[0]);
                    params[1] = Double.parseDouble(cacheIodParam[1]);
                    params[2] = Double.parseDouble(cacheIodParam[2]);
                    params[3] = Double.parseDouble(cacheIodParam[3]);
                }
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
        return params;
    }

    /**
     * Network updates need GNSS enabled, the screen on and the app in the foreground. The first
     * failing check adds its counter, and screen-off and background share one counter.
     */
    private boolean isGnssUsable() {
        boolean enabled = false;
        if (!AmapContext.getSignalManager().getGnss().isGnssEnable()) {
            UpTunnel.addCount(100832);
        } else if (!AmapContext.getSignalManager().getPhoneStat().isScreenOn()) {
            UpTunnel.addCount(100830);
        } else if (!MessageCenter.onForeground()) {
            UpTunnel.addCount(100830);
        } else {
            enabled = true;
        }
        return enabled;
    }

    // 重置
    @Override
    public void reset() {
        stopAll();
        iod = -1;
        iodConfidence = -1;
        // Zeroing makes the next satellite and measurement freshness checks stale, so the scene
        // restarts from -1.
        lastGnssTime = 0;
        lastMeasureTime = 0;
    }

    // 添加位置
    @Override
    public void onLocation(AmapLocation location) {
        // Before a successful init, or for a location failing isLocationCorrect, nothing is stored
        // or written back.
        if (!ready || !AmapLocation.isLocationCorrect(location)) {
            return;
        }

        lastLocation = location;

        // A fused fix that is itself a network location is cached here, and isFromUpdate true
        // stops pending network updates.
        onNetworkLocation(location, true);

        long currentTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        String provider = location.getProvider();
        if ("gps".equals(provider)) {
            // Every GPS fix goes to the native side, even when the branches below do not use the
            // satellite classifier.
            AmapContext.getNativeAbility().sendChipGps(location.getLocationUtcTime(),
                    AmapContext.getPlatformStatus().getElapsedRealtime(), location.getLatitude(),
                    location.getLongitude(), location.getAltitude(), location.getSpeed(),
                    location.getBearing(), location.getAccuracy());
        }

        int targetIod;
        int confidence;

        // A GPS fix with accuracy at most 10 and speed at least 2.8 gives 2 with confidence 100
        // and stops all callbacks. With huaweiGuard on, a Huawei fix of sub type 770 skips this
        // branch.
        if ("gps".equals(provider) && location.getAccuracy() <= 10.0f && location.getSpeed() >= 2.8 &&
                (!ManuUtil.isHuawei() || location.getSubType() != 770 || !huaweiGuard)) {
            targetIod = 2;
            confidence = 100;
            setIod(currentTime, targetIod, confidence, true);
            stopAll();
        } else if (checkSatelliteFresh(currentTime, location)) {
            targetIod = iod;
            confidence = iodConfidence;
            // Only 1 and 0 are refined. parkInfo on the fix gives 5 and takes precedence over the
            // network retype/resubtype pairs "3"/"2" (3) and "3"/"4" (4); other pairs keep the
            // classifier value.
            if (targetIod == 1 || targetIod == 0) {
                if (!isNetworkFresh(currentTime)) {
                } else {
                    String retype = networkLocation.getRetype();
                    String resubtype = networkLocation.getResubtype();
                    if (location.has("parkInfo")) {
                        targetIod = 5;
                        confidence = 70;
                    } else if ("3".equals(retype) && "2".equals(resubtype)) {
                        targetIod = 3;
                        confidence = 90;
                    } else if ("3".equals(retype) && "4".equals(resubtype)) {
                        targetIod = 4;
                        confidence = 90;
                    }
                }
            }
        } else {
            // A GPS fix without fresh satellite results gets -1 instead of falling back to
            // measurement or heuristics.
            boolean isGps = "gps".equals(provider);
            if (isGps) {
                targetIod = -1;
                confidence = -1;
            } else {
                if (checkMeasureFresh(currentTime, location)) {
                    targetIod = iod;
                    confidence = iodConfidence;
                } else {
                    // Heuristic fallback in priority order: link type 2 gives 1/101, a road match
                    // 2/102, open space during navigation 2/103, and anything else 1/50. Each
                    // result is fused through setIod.
                    if (isLinkTypeMatched()) {
                        targetIod = 1;
                        confidence = 101;
                        setIod(currentTime, 1, 101, true);
                    } else if (isRoadMatched()) {
                        targetIod = 2;
                        confidence = 102;
                        setIod(currentTime, 2, 102, true);
                    } else {
                        if (isNavi()) {
                            if (LocationGuarder.getInstance().isOpenSpace()) {
                                targetIod = 2;
                                confidence = 103;
                                setIod(currentTime, 2, 103, true);
                            } else {
                                targetIod = 1;
                                confidence = 50;
                                setIod(currentTime, 1, 50, true);
                            }
                        } else {
                            targetIod = 1;
                            confidence = 50;
                            setIod(currentTime, 1, 50, true);
                        }
                    }
                }

                // Unlike the satellite branch, every value except 2 is open to the same network
                // refinement here.
                if (targetIod != 2) {
                    if (!isNetworkFresh(currentTime)) {
                    } else {
                        String retype = networkLocation.getRetype();
                        String resubtype = networkLocation.getResubtype();
                        if (location.has("parkInfo")) {
                            targetIod = 5;
                            confidence = 70;
                        } else if ("3".equals(retype) && "2".equals(resubtype)) {
                            targetIod = 3;
                            confidence = 90;
                        } else if ("3".equals(retype) && "4".equals(resubtype)) {
                            targetIod = 4;
                            confidence = 90;
                        }
                    }
                }
            }
        }
        // Override for the configured target scene: in open space without a link type 2 match, a 1
        // becomes 2 when a road matches and naviFlag is false, otherwise 0, with confidence 105.
        if (targetIod == 1 && MessageCenter.matchTargetScene(targetScene)) {
            if (LocationGuarder.getInstance().isOpenSpace() && !isLinkTypeMatched()) {
                if (isRoadMatched() && !naviFlag) {
                    targetIod = 2;
                } else {
                    targetIod = 0;
                }
                confidence = 105;
                setIod(currentTime, targetIod, 105, true);
            }
        }
        // The attributes carry targetIod, including refinements 3, 4 and 5, with 0 reported as -1.
        // setIod and setIodConfidence carry the fields, which refinement leaves unchanged, and
        // become -1 only when targetIod is -1.
        location.putOptAttr("scence", (targetIod == 0 ? -1 : targetIod));
        location.putOptAttr("confidence", (targetIod == 0 ? -1 : confidence));
        location.setIod((targetIod == -1 ? -1 : iod));
        location.setIodConfidence((targetIod == -1 ? -1 : iodConfidence));

        // The message center receives the field values on every accepted fix, even when targetIod
        // is -1.
        MessageCenter.sendCommand("cmdappiod", iod, iodConfidence, null);

        // Non-network fixes take semantics and parkInfo from a network location received at most
        // 3000 ms ago.
        if (!(location instanceof AmapLocationNetwork) && (networkLocation != null)) {
            if ((currentTime - lastNetworkTime) <= 3000L) {
                location.setSemantics(networkLocation.getSemantics());
                byte[] parkInfo = (byte[]) networkLocation.getOptAttr("parkInfo");
                if (parkInfo != null) {
                    location.putOptAttr("parkInfo", parkInfo);
                }
            }
        }
        // Stored as "iod,confidence", for example "1,50". The parameter is left unchanged when no
        // scene was found.
        if (targetIod != -1) {
            String iodParam = this.iod + "," + iodConfidence;
            NetworkLocatorParam.getInstance().put("iod", iodParam);
        }
    }

    @Override
    public void onNetworkLocation(AmapLocation location, boolean isFromUpdate) {
        // The timestamp is the receive time, not the fix time. A network location arriving through
        // onLocation removes the update listener, while one from networkListener keeps it.
        if (ready && location != null && (location instanceof AmapLocationNetwork)) {
            networkLocation = (AmapLocationNetwork) location;
            lastNetworkTime = AmapContext.getPlatformStatus().getElapsedRealtime();
            if (isFromUpdate) {
                stopNetworkUpdates();
            }
        }
    }

    @Override
    public void onLocationIgnored(AmapLocation location) {
    }

    @Override
    public void init(AmapLooper looper) {
        // The looper must be set before any register helper can act.
        this.looper = looper;

        // For product id 8, a model archive in the working directory is first unpacked into the
        // current directory.
        if (HeaderConfig.getProductId() == 8) {
            File iodModelZipFile = new File(System.getProperty("user.dir") + File.separator +
                    CloudSdkUtils.getConfig("iod_model_name", "iod_model.zip"));
            FileUtils.unZipFolder(iodModelZipFile.getAbsolutePath(), ".", true);
        }


        String rfModelFilePath = FileUtils.getInnerStoragePath() + "/gnss/model/RF";

        // The outcome of copying the RF model assets to inner storage decides below whether native
        // initialisation is attempted.
        boolean result = AmapContext.getPlatformStatus().releaseAssetsFile("model/RF", rfModelFilePath);
        if (HeaderConfig.getProductId() == 8) {
            ALLog.d("IodDiscern", "init release model success: " + result);
        }

        // Successful downloads are stored under iod_model_settings. loadIodParams reads that key
        // only in the initIod call below, so values stored after it take effect at a later init.
        modelLoader = new ModelLoader(looper, "gnss_cn0_model", "https://model-data.example/model/get") {
            @Override
            public int getAreaLevel() {
                return 3;
            }

            @Override
            public int getAreaModelId() {
                return 0;
            }

            @Override
            public void parseContext(boolean isSuccess, long version, String context) {
                if (isSuccess) {
                    GlobalStorageSync.putString("iod_model_settings", context);
                }
            }
        };
        modelLoader.toDownLoad();

        if (result) {
            // ready is set only for a return of 1. Any other value, or a failed asset release,
            // leaves onLocation ignoring every fix.
            int ret = AmapContext.getNativeAbility().initIod(rfModelFilePath, loadIodParams());
            if (ret == 1) {
                ready = true;
            } else {
                ALLog.w("IodDiscern", "init : " + ret);
            }
            if (HeaderConfig.getProductId() == 8) {
                ALLog.d("IodDiscern", "init iod success: " + ret);
            }
        } else {
            ALLog.w("IodDiscern", "assets is: " + result);
        }
    }

    @Override
    public void setNaviFlag(boolean navi) {
        this.naviFlag = navi;
    }

    @Override
    public void onDestroy() {
        // Callbacks and the scene are cleared but ready and looper stay set, so a later onLocation
        // registers callbacks again.
        reset();
    }

    // 停止所有
    public void stopAll() {
        // Each helper checks its flag, so repeated calls do nothing once every registration is
        // removed.
        stopNetworkUpdates();
        unregisterSatelliteCallback();
        unregisterMeasurementCallback();
    }

    // 注册网络位置回调
    private void startNetworkUpdates() {
        if (!networkRegistered && looper != null) {
            // A 3000 ms interval matches the 3000 ms network freshness window used in
            // isNetworkFresh and onLocation.
            networkListener.setInterval(3000);
            networkListener.setOnlayOnline(false);
            AmapContext.getNetworkLocator().requestLocationUpdates(networkListener, false, looper);
            networkRegistered = true;
        }
    }

    // 注销网络位置回调
    private void stopNetworkUpdates() {
        if (networkRegistered) {
            AmapContext.getNetworkLocator().removeUpdates(networkListener);
            networkRegistered = false;
        }
    }

    // 注册卫星信号回调
    private void registerSatelliteCallback() {
        if (!satelliteRegistered && looper != null) {
            AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(
                    satelliteListener, looper);
            satelliteRegistered = true;
        }
    }

    // 注销卫星信号回调
    private void unregisterSatelliteCallback() {
        if (satelliteRegistered) {
            AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteListener);
            satelliteRegistered = false;
        }
    }

    // 注册伪距辐射场回调
    private void registerMeasurementCallback() {
        if (!measurementRegistered && looper != null) {
            AmapContext.getSignalManager().getGnss().registerGnssMeasurementsCallback(
                    measurementListener, looper);
            measurementRegistered = true;
        }
    }

    // 注销伪距辐射场回调
    private void unregisterMeasurementCallback() {
        if (measurementRegistered) {
            AmapContext.getSignalManager().getGnss().unregisterGnssMeasurementsCallback(measurementListener);
            measurementRegistered = false;
        }
    }

    private boolean isNavi() {
        // Navigation counts only when the message center reports it and the scene is not 7.
        return MessageCenter.onNavi() && MessageCenter.getScene() != 7;
    }

    private boolean isRoadMatched() {
        // Requires navigation and a map-match result at most 3000 ms old by wall-clock time. Then
        // any of road class 0, 1 or 2, link type 4, or form way 3, 6 or 8 qualifies.
        return isNavi() &&
                MessageCenter.getLastLocationMatch() != null &&
                (AmapContext.getPlatformStatus().getCurrentTimeMillis() -
                        MessageCenter.getLastLocationMatch().getLocationUtcTime() <= 3000L) &&
                (MessageCenter.getLastLocationMatch().getRoadClass() == 0 ||
                        MessageCenter.getLastLocationMatch().getRoadClass() == 1 ||
                        MessageCenter.getLastLocationMatch().getRoadClass() == 2 ||
                        MessageCenter.getLastLocationMatch().getLinkType() == 4 ||
                        MessageCenter.getLastLocationMatch().getFormWay() == 3 ||
                        MessageCenter.getLastLocationMatch().getFormWay() == 6 ||
                        MessageCenter.getLastLocationMatch().getFormWay() == 8);
    }

    private boolean isLinkTypeMatched() {
        // Same navigation and 3000 ms age rule, but only link type 2 qualifies. onLocation checks
        // this before isRoadMatched, so link type 2 takes precedence.
        return isNavi() &&
                MessageCenter.getLastLocationMatch() != null &&
                (AmapContext.getPlatformStatus().getCurrentTimeMillis() -
                        MessageCenter.getLastLocationMatch().getLocationUtcTime() <= 3000L) &&
                MessageCenter.getLastLocationMatch().getLinkType() == 2;
    }
}
