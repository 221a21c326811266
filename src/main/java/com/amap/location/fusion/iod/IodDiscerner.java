/*
 * Assigns each incoming location an iod code and a confidence score and writes them onto the
 * location, into a native model and into a network locator parameter. The code and score come from
 * the first rule that applies: a good GPS fix, then a native estimate from satellite status, then
 * for non-GPS locations a native estimate from raw GNSS measurements, and then navigation
 * road-match, open-space and default rules. A network relocation result with park info or certain
 * retype and resubtype values can then override the code. init must succeed first, because it sets
 * ready and builds the sub tasks that the other callbacks use; onGpsLocation feeds recent fixes to
 * those tasks. The tasks read and write the outer iod and iodConfidence fields directly, so the
 * published estimate is shared state across all of them.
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
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.model.ModelLoader;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.nl.NetworkLocatorParam;
import com.amap.location.support.rtk.EphemerisListener;
import com.amap.location.support.rtk.EphemerisManager;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.CloudSdkUtils;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.TextUtils;
import com.amap.location.type.location.Location;

import java.io.File;
import java.util.List;

/**
 * Every callback except setDriving returns early until init has set ready, and stop clears ready
 * again.
 */
public class IodDiscerner implements FusionSource.Listener {

    // ~constructor
    public IodDiscerner(int windowMillis, boolean enableMeasurement, boolean huaweiCheck, String targetScene) {
        // Sets the timing for both sensor tasks: with the default of 2000, a cached estimate is
        // reused for up to 1800 ms, and a GPS fix counts as recent for 2000 ms.
        this.windowMillis = windowMillis;
        this.measurementEnabled = enableMeasurement;
        this.huaweiSubtypeCheck = huaweiCheck;
        this.targetScene = targetScene;
    }

    // ~params
    private int iod = -1;
    /**
     * Together with iod this holds the last published estimate; -1 in both means no estimate,
     * which is also the state reset restores.
     */
    private int iodConfidence = -1;
    private int windowMillis = 2000;
    /**
     * Set by onLocation and cleared by reset, so reset only stops the sub tasks after at least one
     * location has been processed.
     */
    private boolean active;

    // ~switches
    private boolean ready;
    private boolean driving;
    private boolean measurementEnabled;
    /**
     * When set, and the ManuUtil manufacturer check passes for a fix with subtype 770,
     * isGoodGpsFix rejects that fix.
     */
    private boolean huaweiSubtypeCheck;
    private String targetScene;

    // ~sub tasks
    private NetworkTask networkTask;
    /**
     * Built in init only when native initialisation returns 1; gnssTask stays null unless
     * measurements were enabled, so every use of it checks for null.
     */
    private SatelliteStatusTask satelliteTask;
    private GnssMeasurementTask gnssTask;

    /**
     * Only rule-based decisions pass cache=true and are inserted into the native HMM; results that
     * come back from native getIod or getIodByRgm are stored locally without being fed back.
     */
    private void setIod(long timeElapsed, int iod, int confidence, boolean cache) {
        this.iod = iod;
        this.iodConfidence = confidence;
        if (cache) {
            AmapContext.getNativeAbility().inset_iod_2_hmm(timeElapsed, iod, confidence);
        }
    }

    /**
     * A fix qualifies only if it is from the gps provider, has an accuracy of 10 or better and a
     * speed of at least 2.8, and is not excluded by the subtype check.
     */
    private boolean isGoodGpsFix(AmapLocation location) {
        return location != null && "gps".equals(location.getProvider()) &&
                location.getAccuracy() <= 10.0F &&
                location.getSpeed() >= 2.8 &&
                !(ManuUtil.isHuawei() && location.getSubType() == 770 && huaweiSubtypeCheck);
    }

    // ~model parameters
    private ModelLoader modelLoader;
    /**
     * Returns four defaults unless the stored setting splits into at least four comma-separated
     * numbers. For example, "1,2,3,4" gives {1,2,3,4}, while "1,2" keeps the defaults. A parse
     * failure on the third part keeps parts one and two from the setting and the defaults for the
     * last two, because the exception is caught after the earlier assignments.
     */
    private double[] loadModelParams() {
        double[] ret = new double[]{26.87, 8.56, 28.41, 7.75};
        try {
            String settings = GlobalStorageSync.getString("iod_model_settings", "");
            if (!TextUtils.isEmpty(settings)) {
                String[] pts = settings.split(",");
                if (pts.length >= 4) {
                    ret[0] = Double.parseDouble(pts[0]);
                    ret[1] = Double.parseDouble(pts[1]);
                    ret[2] = Double.parseDouble(pts[2]);
                    ret[3] = Double.parseDouble(pts[3]);
                }
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
        return ret;
    }

    // ~live data source
    private AmapLooper looper;
    private AmapHandler handler;

    // ~rtk
    private EphemerisListener ephemerisListener = new EphemerisListener() {
        @Override
        public void onChange(String filePath, String source) {
            if (!TextUtils.isEmpty(filePath)) {
                int ret = 0;
                try {
                    ret = AmapContext.getNativeAbility().setupRTKnav(filePath);
                } catch (Throwable ignore) {
                }
                ALLog.i("IodDiscern2", " Ephemeris filePath:" + filePath + ", " + source + ", rtkNavOk :" + ret);
            }
        }
    };

    // ~local tool
    private void stopSubTasks() {
        // networkTask and satelliteTask are non-null here because both callers check ready first,
        // which is only set once they exist.
        networkTask.stopUpdates();
        satelliteTask.stop();
        if (gnssTask != null) {
            gnssTask.stop();
        }
    }

    private boolean isNaviScene() {
        // Navigation counts only while MessageCenter reports navi and the scene is anything other
        // than 7.
        return MessageCenter.onNavi() && MessageCenter.getScene() != 7;
    }

    private boolean isRoadMatchFresh() {
        // The last road match must be no older than 3000 ms by wall-clock UTC time. It must also
        // have road class 0, 1 or 2, or link type 4, or form way 3, 6 or 8.
        return isNaviScene() &&
                MessageCenter.getLastLocationMatch() != null &&
                (AmapContext.getPlatformStatus().getCurrentTimeMillis() - MessageCenter.getLastLocationMatch().getLocationUtcTime() <= 3000) &&
                (MessageCenter.getLastLocationMatch().getRoadClass() == 0 || MessageCenter.getLastLocationMatch().getRoadClass() == 1 ||
                        MessageCenter.getLastLocationMatch().getRoadClass() == 2 ||
                        MessageCenter.getLastLocationMatch().getLinkType() == 4 ||
                        MessageCenter.getLastLocationMatch().getFormWay() == 3 || MessageCenter.getLastLocationMatch().getFormWay() == 6 || MessageCenter.getLastLocationMatch().getFormWay() == 8);
    }

    private boolean isLinkMatched() {
        // Uses the same navigation and 3000 ms freshness conditions as isRoadMatchFresh, but
        // accepts only link type 2.
        return isNaviScene() &&
                MessageCenter.getLastLocationMatch() != null &&
                (AmapContext.getPlatformStatus().getCurrentTimeMillis() - MessageCenter.getLastLocationMatch().getLocationUtcTime() <= 3000) &&
                MessageCenter.getLastLocationMatch().getLinkType() == 2;
    }

    @Override
    public void reset() {
        // Does nothing unless init succeeded and a location has arrived since the last reset,
        // which keeps repeated reset calls harmless.
        if (!ready || !active) {
            return;
        }
        active = false;
        stopSubTasks();
        this.iod = -1;
        this.iodConfidence = -1;
    }

    @Override
    public void onLocationBatch(AmapLocation locInfo, boolean isLocationFilterResult) {
    }

    @Override
    public void onLocation(AmapLocation locInfo) {

        // Locations that fail isLocationCorrect leave active and the published estimate untouched.
        if (!ready || !AmapLocation.isLocationCorrect(locInfo)) {
            return;
        }
        active = true;
        long elapsedRealtime = AmapContext.getPlatformStatus().getElapsedRealtime();
        int iod = -1;
        int confidence = -1;
        String provider = locInfo.getProvider();

        // ~case.0: gps
        if (isGoodGpsFix(locInfo)) {
            // A good fix settles the code at once and stops every sub task, including network
            // updates, because no estimate is needed.
            iod = 2;
            confidence = 100;
            setIod(elapsedRealtime, 2, 100, true);
            stopSubTasks();
        }

        // ~case.1: estimated from satellite status
        else if (satelliteTask.estimateIod(elapsedRealtime)) {
            // estimateIod has already written the fields, either with a new value or by leaving
            // the value reused inside the window, so they are read back here.
            iod = this.iod;
            confidence = this.iodConfidence;
            if (gnssTask != null) {
                gnssTask.stop();
            }
            // While driving in scene 7 or 4, a weak outdoor result is downgraded. For example, iod
            // 2 with confidence 60 at speed 1.0 becomes iod 1 with confidence 104, and that is
            // cached.
            if (driving && (MessageCenter.getScene() == 7 || MessageCenter.getScene() == 4) && iod == 2 && confidence < 80 && locInfo.getSpeed() < 1.4) {
                iod = 1;
                confidence = 104;
                setIod(elapsedRealtime, 1, confidence, true);
            }
            AmapLocationNetwork logicNetworkLocation = AmapContext.getNetworkLocator().getLastAmapLocationNetwork();
            // The parking and retype overrides change only the local values; the fields keep the
            // earlier estimate, which is what setIod on the location and the dispatch string use
            // below.
            if ((iod == 1 || iod == 0) && logicNetworkLocation != null) {
                String retype = logicNetworkLocation.getRetype();
                String resubtype = logicNetworkLocation.getResubtype();
                // 从重定位结果确定是否为parking
                if (logicNetworkLocation.has("parkInfo")) {
                    iod = 5;
                    confidence = 70;
                } else if ("3".equals(retype) && "2".equals(resubtype)) {
                    iod = 3;
                    confidence = 90;
                } else if ("3".equals(retype) && "4".equals(resubtype)) {
                    iod = 4;
                    confidence = 90;
                }
            }
        }

        // -case.2: non-gps provider
        else if (!"gps".equals(provider)) {
            // ~case.2.0: estimated from gnss measurements
            if (gnssTask != null && gnssTask.estimateIod(elapsedRealtime)) {
                // A successful measurement estimate skips all of the navigation rules below.
                iod = this.iod;
                confidence = this.iodConfidence;
            }
            // ~case.2.1: matched link of link type 2
            else if (isLinkMatched()) {
                // Each rule from here on uses its own confidence value, from 101 to 103, plus 50
                // for the default, so the cached confidence shows which rule fired.
                iod = 1;
                confidence = 101;
                setIod(elapsedRealtime, 1, confidence, true);
            }
            // ~case.2.2: road-match result fresh and on a matching road
            else if (isRoadMatchFresh()) {
                iod = 2;
                confidence = 102;
                setIod(elapsedRealtime, 2, confidence, true);
            }

            // ~case.2.3: in navi scene and open space
            else if (isNaviScene() && LocationGuarder.getInstance().isOpenSpace()) {
                iod = 2;
                confidence = 103;
                setIod(elapsedRealtime, 2, confidence, true);
            }

            // ~case.2.last: default
            else {
                // Reached when none of the rules above applied; the result is iod 1 with
                // confidence 50, which is still cached.
                iod = 1;
                confidence = 50;
                setIod(elapsedRealtime, 1, confidence, true);
            }
            AmapLocationNetwork logicNetworkLocation = AmapContext.getNetworkLocator().getLastAmapLocationNetwork();
            // Unlike the satellite branch, this override applies to any code other than 2, so it
            // also covers -1.
            if (iod != 2 && logicNetworkLocation != null) {
                String retype = logicNetworkLocation.getRetype();
                String resubtype = logicNetworkLocation.getResubtype();
                // 从重定位结果确定是否为parking
                if (logicNetworkLocation.has("parkInfo")) {
                    iod = 5;
                    confidence = 70;
                } else if ("3".equals(retype) && "2".equals(resubtype)) {
                    iod = 3;
                    confidence = 90;
                } else if ("3".equals(retype) && "4".equals(resubtype)) {
                    iod = 4;
                    confidence = 90;
                }
            }
        }
        // target scene in open space only

        if (iod == 1 && MessageCenter.matchTargetScene(targetScene) && LocationGuarder.getInstance().isOpenSpace() && !isLinkMatched()) {
            // In the target scene with open space and no type-2 link, a code of 1 becomes 2 only
            // when a fresh road match exists and the device is not driving; otherwise it becomes
            // 0. Confidence 105 marks this rule.
            iod = isRoadMatchFresh() && !driving ? 2 : 0;
            confidence = 105;
            setIod(elapsedRealtime, iod, confidence, true);
        }
        // save
        locInfo.putOptAttr("scence", iod == 0 ? -1 : iod);
        locInfo.putOptAttr("confidence", iod == 0 ? -1 : confidence);
        // A local -1 propagates as -1; otherwise the location carries the field values, which may
        // differ from the local override codes.
        locInfo.setIod(iod == -1 ? iod : this.iod);
        locInfo.setIodConfidence(iod == -1 ? iod : this.iodConfidence);
        // Sent on every processed location, even when both values are -1.
        MessageCenter.sendCommand("cmdappiod", this.iod, this.iodConfidence, null);
        // Runs after the fields are updated, because NetworkTask decides whether to start or stop
        // updates from the current iod field.
        networkTask.onLocation(locInfo);
        // The parameter is left at its previous value when this location produced no estimate.
        if (iod != -1) {
            String dispatchKV = this.iod + "," + this.iodConfidence;
            NetworkLocatorParam.getInstance().put("iod", dispatchKV);
        }
    }

    // ~init
    @Override
    public void init(AmapLooper looper) {
        // The handler is kept in a field, while the looper is also used to register listeners in
        // the sub tasks.
        this.looper = looper;
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);

        // For product id 0x08, the model archive named in the cloud config is unzipped from the
        // working directory into the current directory.
        if (HeaderConfig.getProductId() == 0x08) {
            FileUtils.unZipFolder(new File(System.getProperty("user.dir") + File.separator + CloudSdkUtils.getConfig("iod_model_name", "iod_model.zip")).getAbsolutePath(), ".", true);
        }

        // ~release model files
        String path = FileUtils.getInnerStoragePath() + "/gnss/model/RF";
        // The model assets must be copied out to this path; if the copy fails, native
        // initialisation is skipped and ready stays false.
        boolean modelResource = AmapContext.getPlatformStatus().releaseAssetsFile("model/RF", path);
        if (HeaderConfig.getProductId() == 0x08) {
            ALLog.d("IodDiscern2", "init release model success: " + modelResource);
        }

        // ~model Loading
        modelLoader = new ModelLoader(looper, "gnss_cn0_model", "https://models.example/model/get") {
            @Override
            public int getAreaModelId() {
                return 0;
            }

            @Override
            public int getAreaLevel() {
                return 3;
            }

            @Override
            public void parseContext(boolean ok, long version, String filePath) {
                if (ok) {
                    GlobalStorageSync.putString("iod_model_settings", filePath);
                }
            }
        };
        // The download is started on every init, whether or not the asset copy succeeds.
        modelLoader.toDownLoad();

        if (modelResource) {
            // ~load init
            int ret = AmapContext.getNativeAbility().initIod(path, loadModelParams());
            // Only a native result of 1 builds the tasks and sets ready; any other value is logged
            // and leaves every callback as a no-op.
            if (ret == 1) {
                satelliteTask = new SatelliteStatusTask();
                networkTask = new NetworkTask();
                if (measurementEnabled) {
                    gnssTask = new GnssMeasurementTask();
                }
                EphemerisManager.getInstance().addListener(ephemerisListener, this.looper);
                ready = true;
            } else {
                ALLog.w("IodDiscern2", "init : " + ret);
            }
            if (HeaderConfig.getProductId() == 0x08) {
                ALLog.d("IodDiscern2", "init iod success: " + ret);
            }
        } else {
            ALLog.w("IodDiscern2", "assets is: " + modelResource);
        }
    }

    @Override
    public void setDriving(boolean driving) {
        this.driving = driving;
    }

    // ~stop
    @Override
    public void stop() {
        // reset runs before ready is cleared, because reset itself returns early when ready is
        // false.
        if (!ready) {
            return;
        }
        this.reset();
        EphemerisManager.getInstance().removeListener(ephemerisListener);
        ready = false;
    }

    @Override
    public void onGpsLocation(AmapLocation location) {
        // Only correct fixes from the gps provider reach the sensor tasks and the native layer.
        if (!ready || !AmapLocation.isLocationCorrect(location) || !"gps".equals(location.getProvider())) {
            return;
        }
        satelliteTask.updateFix(location);
        if (gnssTask != null) {
            gnssTask.updateFix(location);
        }
        // Each fix is passed to native code with both its UTC time and the current elapsed
        // realtime.
        AmapContext.getNativeAbility().sendChipGps(location.getLocationUtcTime(), AmapContext.getPlatformStatus().getElapsedRealtime(),
                location.getLatitude(), location.getLongitude(), location.getAltitude(), location.getSpeed(), location.getBearing(), location.getAccuracy());
    }

    // ~gnss tasks
    abstract class SensorTask {

        /**
         * lastFixTime uses elapsed realtime and lastTime marks the last estimate; lastTime starts
         * at 0, so the first estimate is not served from the cache.
         */
        AmapLocation lastFix;
        long lastFixTime;

        long lastTime;
        boolean active;

        public void updateFix(AmapLocation location) {
            this.lastFixTime = AmapContext.getPlatformStatus().getElapsedRealtime();
            this.lastFix = location;
        }

        /**
         * Both start and stop are idempotent, so estimateIod can call start on every location
         * while onStart registers only once.
         */
        public void start() {
            if (active) {
                return;
            }
            active = true;
            onStart();
        }

        public void stop() {
            if (!active) {
                return;
            }
            active = false;
            onStop();
        }

        public abstract void onStart();

        public abstract void onStop();
    }

    class NetworkTask {

        /**
         * Guards against duplicate registration and unmatched removal with the network locator.
         */
        private boolean listening;

        public NetworkTask() {
            // The request uses a 3000 ms interval, and setOnlayOnline is set to false.
            networkListener.setInterval(3000);
            networkListener.setOnlayOnline(false);
        }

        private void startUpdates() {
            if (!listening && canLocate()) {
                AmapContext.getNetworkLocator().requestLocationUpdates(networkListener, false, looper);
                listening = true;
            }
        }

        private void stopUpdates() {
            if (listening) {
                AmapContext.getNetworkLocator().removeUpdates(networkListener);
                listening = false;
            }
        }

        /**
         * Checks GNSS enabled, screen on and app in foreground, in that order; the first failing
         * check increments its counter and ends the check. The screen and foreground failures
         * share one counter.
         */
        private boolean canLocate() {
            if (!AmapContext.getSignalManager().getGnss().isGnssEnable()) {
                UpTunnel.addCount(100832);
                return false;
            }
            if (!AmapContext.getSignalManager().getPhoneStat().isScreenOn()) {
                UpTunnel.addCount(100830);
                return false;
            }
            if (!MessageCenter.onForeground()) {
                UpTunnel.addCount(100830);
                return false;
            }
            return true;
        }

        public void onLocation(AmapLocation location) {
            // A location that is itself a network result stops updates without copying anything.
            if (location instanceof AmapLocationNetwork) {
                stopUpdates();
                return;
            }
            // When a cached network result exists, its semantics and any park info are copied onto
            // the location, and no new request is made.
            Location lastNetLoc = AmapContext.getNetworkLocator().getLastAmapLocationNetwork();
            if (lastNetLoc != null) {
                location.setSemantics(lastNetLoc.getSemantics());
                byte[] parkInfo = (byte[]) lastNetLoc.getOptAttr("parkInfo");
                if (parkInfo != null) {
                    location.putOptAttr("parkInfo", parkInfo);
                }
            } else if (iod == 1 || iod == 0) {
                // Updates are requested only while the published code is 1 or 0 and no network
                // result exists yet.
                startUpdates();
            }
            // Code 2 always stops updates, even after the copy above.
            if (iod == 2) {
                stopUpdates();
            }
        }

        /**
         * The callback only increments counters; results are read later through
         * getLastAmapLocationNetwork.
         */
        private NetworkLocationListener networkListener = new NetworkLocationListener(32) {
            @Override
            public void onLocationChanged(AmapLocationNetwork amapLocationNetwork, AmapFps fps) {
                if (amapLocationNetwork != null) {
                    UpTunnel.addCount(100824);
                    if (amapLocationNetwork.getLocType() == 1) {
                        UpTunnel.addCount(100825);
                    }
                }
            }
        };
    }

    class SatelliteStatusTask extends SensorTask {

        @Override
        public void updateFix(AmapLocation location) {
            this.lastFix = location;
            lastFixTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        }

        /**
         * Returns true when the fields hold a usable estimate: one cached inside the window, one
         * from a good recent fix, or one from native code. It returns false only when no satellite
         * list is available.
         */
        public boolean estimateIod(long timeElapsed) {
            start();
            // With windowMillis 2000, a call 1500 ms after the last estimate returns true without
            // recomputing, leaving the fields unchanged.
            if (timeElapsed - lastTime <= windowMillis - 200) {
                return true;
            }

            // A good GPS fix from the last windowMillis takes priority over the native model and
            // is cached as iod 2 with confidence 100.
            if (lastFix != null &&
                    timeElapsed - lastFixTime <= windowMillis &&
                    isGoodGpsFix(lastFix)) {
                setIod(timeElapsed, 2, 100, true);
                lastTime = timeElapsed;
                return true;
            }

            if (AmapContext.getSignalManager().getGnss().getAmapSatellites() == null) {
                return false;
            }
            int[] values = new int[]{-1, -1};
            // Native code fills values[0] with the iod and values[1] with the confidence; both
            // stay -1 if it writes nothing.
            AmapContext.getNativeAbility().getIod(AmapContext.getSignalManager().getGnss().getAmapSatellites(), timeElapsed, values);
            setIod(timeElapsed, values[0], values[1], false);
            lastTime = timeElapsed;
            return true;
        }

        @Override
        public void onStart() {
            // The listener callbacks are empty; satellites are read on demand through
            // getAmapSatellites instead.
            AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(satelliteListener, looper);
        }

        @Override
        public void onStop() {
            AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteListener);
        }

        private AmapSatelliteStatusListener satelliteListener = new AmapSatelliteStatusListener() {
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
            public void onSatelliteChanged(int count, float cn0, List<AmapSatellite> satellites) {

            }
        };
    }

    class GnssMeasurementTask extends SensorTask {
        /**
         * Follows the same window rule as the satellite task, but needs both a measurement list
         * and a clock, plus a last fix to supply the reference position.
         */
        public boolean estimateIod(long timeElapsed) {
            start();
            if (timeElapsed - lastTime <= windowMillis - 200) {
                return true;
            }
            Object[] rawMeasurements = AmapContext.getSignalManager().getGnss().getAmapMeasurements();
            // The array must hold the measurement list at index 0 and the clock at index 1; the
            // casts below depend on that layout.
            if (rawMeasurements == null || rawMeasurements.length < 2 || lastFix == null) {
                return false;
            }

            int[] values = new int[]{-1, -1};
            // The last fix is used regardless of its age; unlike the satellite task, there is no
            // windowMillis check on lastFixTime.
            AmapContext.getNativeAbility().getIodByRgm((List<AmapGnssMeasurement>) rawMeasurements[0], (AmapGnssClock) rawMeasurements[1],
                    timeElapsed, lastFix.getLatitude(), lastFix.getLongitude(), lastFix.getAltitude(), values);
            setIod(timeElapsed, values[0], values[1], false);
            lastTime = timeElapsed;
            return true;
        }

        @Override
        public void onStart() {
            AmapContext.getSignalManager().getGnss().registerGnssMeasurementsCallback(measurementListener, looper);
        }

        @Override
        public void onStop() {
            AmapContext.getSignalManager().getGnss().unregisterGnssMeasurementsCallback(measurementListener);
        }

        /**
         * Registered only so that measurements keep arriving; the data is read on demand through
         * getAmapMeasurements.
         */
        private AmapGnssMeasurementListener measurementListener = new AmapGnssMeasurementListener() {
            @Override
            public void onGnssMeasurementsReceived(List<AmapGnssMeasurement> eventArgs, AmapGnssClock clock) {

            }

            @Override
            public void onStatusChanged(int status) {

            }
        };
    }

}
