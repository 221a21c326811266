/*
 * Schedules GNSS raw-measurement algorithms on a dedicated handler thread. init creates the
 * thread, and once its looper is prepared it builds the handler, ephemeris tracker, rotation
 * sampler, cloud-parsed config and an optional 3DMA detector, then sets started; request methods
 * called before that are dropped. The public request methods post messages through a read lock,
 * and release swaps the handler out under the write lock before posting a stop message. Each
 * measurement batch is appended to a bounded list, and dispatchToAlgos then feeds at most one
 * registered algorithm, checked in the order 3, 0, 2, 1, with the latest location and satellite
 * snapshot.
 */
package com.amap.location.gnss;

import com.amap.location.gnss.algo.AlgoRequest;
import com.amap.location.gnss.algo.EphemerisTracker;
import com.amap.location.gnss.algo.Gnss3DmaProcessor;
import com.amap.location.gnss.algo.GnssAlgoConfig;
import com.amap.location.gnss.algo.GnssAlgoReporter;
import com.amap.location.gnss.algo.GnssDriftReporter;
import com.amap.location.gnss.algo.SoftFixReporter;
import com.amap.location.gnss.algo.core.AmapGnssMeasurementsEvent;
import com.amap.location.gnss.algo.fence.GameRotationSampler;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

/** GNSS 算法调度 */
public class GnssAlgoManager {

    /**
     * Static, so it is shared by every instance. startMeasurements sets it and stopMeasurements
     * clears it, which keeps the measurement callback registration and rtkNativeInit from running
     * twice while measurements are on.
     */
    private static boolean measurementsStarted;

    /**
     * Assigned in the looper-prepared callback and passed when registering the measurement and
     * satellite listeners.
     */
    private AmapLooper looper;
    /**
     * Null until the looper is prepared and null again after release; sendMessage reads it under
     * the read lock, and release swaps it under the write lock.
     */
    private AmapHandler handler;
    private AmapHandlerThread handlerThread;

    private GameRotationSampler rotationSampler;
    private EphemerisTracker ephemerisTracker;
    private ThreeDmaDetector threeDmaDetector;

    /**
     * Location and the wall-clock and elapsed times at which updateLocation stored it. The elapsed
     * time is compared with measurement tickTime in isMeasurementFresh, and the wall time is
     * checked for age in the type 2 branch.
     */
    private AmapLocation lastLocation;
    private long lastLocationTime;

    private long lastLocationElapsed;

    /**
     * Snapshot from satelliteListener, which is only registered while a type 3 request exists;
     * satellitesTime is the elapsed time and satellitesWallTime the wall time of the last update.
     */
    private List<AmapSatellite> satellites;
    private long satellitesTime;
    private long satellitesWallTime;

    /**
     * Volatile because it is set inside the looper callback and read by the public request methods
     * on other threads.
     */
    private volatile boolean started = false;
    private ReentrantReadWriteLock handlerLock = new ReentrantReadWriteLock();

    /**
     * Value returned by rtkNativeInit; dispatchToAlgos only proceeds when it equals 1, and
     * stopMeasurements resets it to 0.
     */
    private int rtkHandle;

    private AmapLocation lastLocationFix;
    private boolean highRate = false;

    /**
     * Rolling window of measurement batches, trimmed to GnssAlgoConfig.sMaxMeasurementCount; the
     * same list object is handed to each AlgoRequest rather than a copy.
     */
    private List<AmapGnssMeasurementsEvent> measurementEvents = new CopyOnWriteArrayList<>();
    /**
     * Active requests keyed by algo type; a second add of the same type replaces the earlier
     * request.
     */
    private HashMap<Integer, AlgoRequest> algoRequests = new HashMap<>();

    /**
     * Reporters are created lazily the first time dispatchToAlgos reaches their type, and are then
     * reused.
     */
    private SoftFixReporter type1Algo;
    private GnssDriftReporter type2Algo;
    private GnssAlgoReporter type0Algo;
    private Gnss3DmaProcessor type3Algo; // 3DMA算法

    /**
     * Acts only when localCloud is true, the product id is not 12 and the manager is not started.
     * The real setup happens asynchronously once the new thread's looper is ready.
     */
    public void init(final boolean localCloud) {
        if (localCloud
                && HeaderConfig.getProductId() != 12) {
            if (!started) {
                if (HeaderConfig.getProductId() == 8) {
                    ALLog.d("gnssalgo", "init");
                }
                handlerThread =
                        AmapContext.getHandlerThreadManager()
                                .createHandlerThread(
                                        "GnssAlgoManager",
                                        10,
                                        new OnLooperPrepared() {
                                            @Override
                                            public void onAmapLooperPrepared(AmapLooper looper) {
                                                if (HeaderConfig.getProductId() == 8) {
                                                    ALLog.d(
                                                            "gnssalgo",
                                                            "onAmapLooperPrepared, isRemoteProcess:"
                                                                    + localCloud
                                                                    + ", localCloud:"
                                                                    + AmapCloudManager.getInstance()
                                                                            .toString());
                                                }
                                                GnssAlgoManager.this.looper = looper;
                                                GnssAlgoManager.this.handler =
                                                        AmapContext.getHandlerThreadManager()
                                                                .createHandler(
                                                                        looper,
                                                                        new MessageHandler());
                                                GnssAlgoManager.this.ephemerisTracker =
                                                        new EphemerisTracker(looper);
                                                GnssAlgoManager.this.rotationSampler =
                                                        new GameRotationSampler();
                                                // The four cloud sections are parsed in order. An
                                                // exception skips the remaining parses and the
                                                // detector creation, but started still becomes true
                                                // afterwards.
                                                try {
                                                    GnssAlgoConfig.parseRtkConfig(
                                                            AmapCloudManager.getInstance()
                                                                    .getCloud(
                                                                            "gnssrtk",
                                                                            new JSONObject()));
                                                    GnssAlgoConfig.parseSoftConfig(
                                                            AmapCloudManager.getInstance()
                                                                    .getCloud(
                                                                            "gnsssoft",
                                                                            new JSONObject()));
                                                    GnssAlgoConfig.parseDriftConfig(
                                                            AmapCloudManager.getInstance()
                                                                    .getCloud(
                                                                            "gnssdrift",
                                                                            new JSONObject()));
                                                    GnssAlgoConfig.parse3dmaConfig(
                                                            AmapCloudManager.getInstance()
                                                                    .getCloud(
                                                                            "gnss3dma",
                                                                            new JSONObject()));
                                                    if (HeaderConfig.getProductId() == 8) {
                                                        ALLog.d(
                                                                "gnssalgo",
                                                                "GnssAlgoConfig.s3dmaEnable:"
                                                                        + GnssAlgoConfig.s3dmaEnable);
                                                    }
                                                    // Without this flag threeDmaDetector stays null, so
                                                    // the type 3 branch in dispatchToAlgos never runs
                                                    // and falls through to the lower types.
                                                    if (GnssAlgoConfig.s3dmaEnable) {
                                                        threeDmaDetector =
                                                                new ThreeDmaDetector(looper);
                                                    }
                                                } catch (Exception e) {
                                                    ALLog.d(e);
                                                }
                                                // Set last, so request methods only start sending
                                                // once the handler and helpers exist.
                                                started = true;
                                            }
                                        });
                handlerThread.start();
            }
        }
    }

    /**
     * trackingActive is cleared first so a pending trackRunnable stops rescheduling itself.
     * Nulling the handler under the write lock means a concurrent sendMessage either finishes
     * before or sees null. Queued work is then cleared, and MSG_STOP is posted as the last message
     * to tear everything down on the handler thread.
     */
    public void release() {
        if (started) {
            trackingActive = false;
            handlerLock.writeLock().lock();
            AmapHandler oldHandler = handler;
            handler = null;
            handlerLock.writeLock().unlock();
            if (oldHandler != null) {
                oldHandler.removeCallbacksAndMessages(null);
                oldHandler.sendMessage(MessageHandler.MSG_STOP);
            }
            started = false;
        }
    }

    /**
     * Stores the location with both clocks and forwards it to the detector, which re-evaluates
     * fence membership on its own posted task.
     */
    public void updateLocation(AmapLocation location) {
        lastLocation = location;
        lastLocationTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        lastLocationElapsed = AmapContext.getPlatformStatus().getElapsedRealtime();
        if (threeDmaDetector != null) {
            threeDmaDetector.feedLocation(location);
        }
    }

    /**
     * Stamps the current wall time onto the caller's location object itself before keeping it,
     * then forwards it to the detector like updateLocation.
     */
    public void setLocationFix(AmapLocation location) {
        lastLocationFix = location;
        lastLocationFix.setLocationUtcTime(AmapContext.getPlatformStatus().getCurrentTimeMillis());
        if (threeDmaDetector != null) {
            threeDmaDetector.feedLocation(location);
        }
    }

    /**
     * Sets the shared location interval threshold to 90% of the expected period: 1000 × 0.9 = 900
     * ms at high rate, 5000 × 0.9 = 4500 ms otherwise.
     */
    public void setHighRate(boolean highRate) {
        this.highRate = highRate;
        GnssAlgoConfig.sLocationIntervalThreshold = (highRate ? 1000 : 5000) * 0.9f;
    }

    /**
     * Like the other request methods, this silently does nothing until init has finished, or after
     * release.
     */
    public void requestStartMeasurements() {
        if (started) {
            sendMessage(MessageHandler.MSG_START_MEASUREMENTS, 0, null);
        }
    }

    public void requestStopMeasurements() {
        if (started) {
            sendMessage(MessageHandler.MSG_STOP_MEASUREMENTS, 0, null);
        }
    }

    public void requestAddAlgo(int algoType, AlgoRequest algoParams) {
        if (started) {
            sendMessage(MessageHandler.MSG_ADD_ALGO, algoType, algoParams);
        }
    }

    public void requestRemoveAlgo(int algoType) {
        if (started) {
            sendMessage(MessageHandler.MSG_REMOVE_ALGO, algoType, null);
        }
    }

    /**
     * The read lock lets many senders proceed together while blocking only against release's
     * handler swap; the handler is copied to a local so the null check and the send use the same
     * reference.
     */
    private void sendMessage(int what, int arg0, Object obj) {
        handlerLock.readLock().lock();
        try {
            AmapHandler handler = this.handler;
            if (handler != null) {
                handler.sendMessage(what, arg0, 0, obj);
            }
        } finally {
            handlerLock.readLock().unlock();
        }
    }

    /**
     * Drive the periodic counter posted while a type 1 request is active; both are only touched
     * from addAlgo, removeAlgo, release and trackRunnable.
     */
    private boolean trackingActive;
    private int trackCount;

    /**
     * Each run adds 1 at high rate or 5 otherwise to trackCount, so it roughly counts seconds
     * since type 1 was added, then posts a counter whose last digit reflects that bucket. For
     * example, at high rate the first run gives count 1 → 100781 and the fourth gives 4 → 100782;
     * at normal rate the first run gives 5 → 100793 and the twelfth gives 60 → 100795. The
     * runnable reschedules itself at the same period while tracking stays active.
     */
    private Runnable trackRunnable =
            new Runnable() {
                @Override
                public void run() {
                    if (trackingActive) {
                        trackCount += (highRate ? 1 : 5);
                        int base = highRate ? 100780 : 100790;
                        if (trackCount < 2) {
                            base += 1;
                        } else if (trackCount < 5) {
                            base += 2;
                        } else if (trackCount < 30) {
                            base += 3;
                        } else if (trackCount < 60) {
                            base += 4;
                        } else {
                            base += 5;
                        }
                        UpTunnel.addCount(base);
                        AmapHandler handler = GnssAlgoManager.this.handler;
                        if (handler != null) {
                            handler.postDelayed(trackRunnable, highRate ? 1000 : 5000);
                        }
                    }
                }
            };

    /**
     * Runs on the handler thread. It turns measurements on, records the request, and then handles
     * per-type side effects: the satellite listener for type 3, the usage counter for type 1, and
     * an immediate dispatch for type 2.
     */
    private void addAlgo(int algoType, AlgoRequest algoParams) {
        startMeasurements();
        algoRequests.put(algoType, algoParams);
        if (algoType == 3) {
            // 3dma
            AmapContext.getSignalManager()
                    .getGnss()
                    .registerSatelliteStatusCallback(satelliteListener, looper);
        }
        ALLog.i("gnssalgo", "request gnss algo type is : " + algoType);

        if (algoType == 1) {
            AmapHandler handler = GnssAlgoManager.this.handler;
            if (handler != null) {
                this.trackCount = 0;
                trackingActive = true;
                if (handler == null) {
                } else {
                    // Removing before posting keeps repeated type 1 adds from starting a second
                    // periodic loop.
                    handler.removeCallbacks(trackRunnable);
                    handler.postDelayed(trackRunnable, highRate ? 1000 : 5000);
                }
            }
        }

        // Type 0 takes priority over type 2 in dispatchToAlgos and returns, so an immediate
        // dispatch would not reach the drift reporter if type 0 were present.
        if (!algoRequests.containsKey(0)
                && algoType == 2) {
            dispatchToAlgos();
        }
    }

    /**
     * Also reached from dispatchToAlgos when the type 2 location goes stale, so it can run in the
     * middle of a dispatch.
     */
    private void removeAlgo(int algoType) {
        algoRequests.remove(algoType);
        ALLog.i("gnssalgo", "remove gnss algo type is : " + algoType);
        if (algoType == 3) {
            AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteListener);
        }
        // Measurements stay on while any request remains or either keep flag from the cloud config
        // is set.
        if (algoRequests.size() == 0
                && !GnssAlgoConfig.sKeepMeasurementsOn
                && !GnssAlgoConfig.sKeepRawMeasurementsOn) {
            stopMeasurements();
        }

        // Cancels the counter loop and clears the flag so a run already queued does nothing.
        if (algoType == 1) {
            AmapHandler handler = GnssAlgoManager.this.handler;
            if (handler != null) {
                handler.removeCallbacks(trackRunnable);
                this.trackingActive = false;
            }
        }
    }

    /**
     * ephemerisTracker.register and rtkNativeInit run on every system version. The measurement
     * callback is registered only from version 26 up.
     */
    private void startMeasurements() {
        // Skipped when already started; because the flag is static, another instance having
        // started it also skips registration and native init here.
        if (!measurementsStarted) {
            if (HeaderConfig.getSystemVersionInt() >= 26) {
                AmapContext.getSignalManager()
                        .getGnss()
                        .registerGnssMeasurementsCallback(measurementListener, looper);
            }
            ephemerisTracker.register();
            rtkHandle = AmapContext.getNativeAbility().rtkNativeInit();
            ALLog.i("gnssalgo", "rgm start");
        }
        measurementsStarted = true;
    }

    /**
     * Undoes the callback registration and native RTK init; the ephemeris tracker stays registered
     * until MSG_STOP.
     */
    private void stopMeasurements() {
        if (measurementsStarted) {
            if (HeaderConfig.getSystemVersionInt() >= 26) {
                AmapContext.getSignalManager()
                        .getGnss()
                        .unregisterGnssMeasurementsCallback(measurementListener);
            }
            AmapContext.getNativeAbility().rtkNativeUnInit();
            rtkHandle = 0;
            ALLog.i("gnssalgo", "rgm stop");
        }
        measurementsStarted = false;
    }

    /**
     * Fresh means the newest batch's tickTime is within 1200 ms of both the last location's
     * elapsed time and the last satellite update. For example, tick 10000, location 9000 and
     * satellites 8700 fails, because 10000 − 8700 = 1300 is over 1200.
     */
    private boolean isMeasurementFresh() {
        AmapGnssMeasurementsEvent measurementsEvent = latestMeasurement();
        return (measurementsEvent != null
                && Math.abs(measurementsEvent.tickTime - lastLocationElapsed) <= 1200L
                && Math.abs(measurementsEvent.tickTime - satellitesTime)
                        <= 1200L);
    }

    /**
     * Runs only when measurements are on, the system version is 26 or higher, native RTK init
     * returned 1, at least one request exists, and the ephemeris tracker reports navigation data
     * ok.
     */
    private void dispatchToAlgos() {
        if (!measurementsStarted
                || HeaderConfig.getSystemVersionInt() < 26
                || rtkHandle != 1
                || algoRequests.size() == 0
                || !ephemerisTracker.isRtkNavOk()) {
            return;
        }

        // Type 3 runs only when the detector is inside a fence with its model loaded and the data
        // is fresh; otherwise control falls through to the lower types for this batch.
        if (algoRequests.containsKey(3)) {
            if (threeDmaDetector != null
                    && threeDmaDetector.isActive()
                    && isMeasurementFresh()) {
                AlgoRequest algoRequest3dma = algoRequests.get(3);
                if (algoRequest3dma != null) {
                    algoRequest3dma.setMeasurementEvents(measurementEvents);
                    algoRequest3dma.setLocation(lastLocation);
                    algoRequest3dma.setLocationTime(lastLocationTime);
                    algoRequest3dma.setLocationElapsed(lastLocationElapsed);
                    algoRequest3dma.setLocationFix(lastLocationFix);
                    algoRequest3dma.setFenceMd5Id(threeDmaDetector.getCurrentMd5Id());
                    algoRequest3dma.setSatellites(satellites, satellitesTime, satellitesWallTime);
                    if (type3Algo == null) {
                        type3Algo = new Gnss3DmaProcessor();
                    }
                    type3Algo.run(algoRequest3dma);
                }
                // Once the type 3 conditions hold, the lower types are skipped for this batch even
                // if the stored request is null.
                return;
            }
        }

        if (algoRequests.containsKey(0)) {
            AlgoRequest algoRequest0 = algoRequests.get(0);
            if (algoRequest0 != null) {
                algoRequest0.setMeasurementEvents(measurementEvents);
                algoRequest0.setLocation(lastLocation);
                algoRequest0.setLocationTime(lastLocationTime);
                algoRequest0.setLocationElapsed(lastLocationElapsed);
                algoRequest0.setLocationFix(lastLocationFix);
                // Samples are drained on every dispatch. prepare runs only when the reporter is
                // first created.
                algoRequest0.setRotationSamples(rotationSampler.drainSamples());
                if (type0Algo == null) {
                    type0Algo = new GnssAlgoReporter();
                    rotationSampler.prepare();
                }
                // startSampling is called on every dispatch, after the samples gathered since the
                // previous dispatch were drained into the request above.
                rotationSampler.startSampling();
                type0Algo.onGnssEvent(algoRequest0);
            }
            return;
        }

        if (algoRequests.containsKey(2)) {
            AlgoRequest algoRequest2 = algoRequests.get(2);
            if (algoRequest2 != null) {
                algoRequest2.setMeasurementEvents(measurementEvents);
                algoRequest2.setLocation(lastLocation);
                algoRequest2.setHighRate(highRate);
                algoRequest2.setLocationTime(lastLocationTime);
                algoRequest2.setLocationElapsed(lastLocationElapsed);
                if (type2Algo == null) {
                    type2Algo = new GnssDriftReporter();
                }
                // A wall-clock location older than 1200 ms drops the type 2 request entirely;
                // lastLocationTime of 0 means no location yet and is left alone.
                if (lastLocationTime != 0
                        && AmapContext.getPlatformStatus().getCurrentTimeMillis()
                                        - lastLocationTime
                                > 1200L) {
                    removeAlgo(2);
                } else {
                    AmapGnssMeasurementsEvent measurementsEvent = latestMeasurement();
                    if (measurementsEvent != null) {
                        // Drift is reported only when the newest batch's unix time is within 500
                        // ms of the location's wall time, for example 1000 vs 1400 passes and 1000
                        // vs 1600 does not.
                        if (Math.abs(measurementsEvent.unixTimeMillis - lastLocationTime) < 500) {
                            type2Algo.reportDrift(algoRequest2);
                        }
                    }
                }
            }
            return;
        }

        // Lowest priority: reached only when none of types 3, 0 or 2 handled this batch.
        if (algoRequests.containsKey(1)) {
            AlgoRequest algoRequest1 = algoRequests.get(1);
            if (algoRequest1 != null) {
                algoRequest1.setMeasurementEvents(measurementEvents);
                algoRequest1.setLocation(lastLocation);
                algoRequest1.setLocationFix(lastLocationFix);
                algoRequest1.setLocationTime(lastLocationTime);
                algoRequest1.setLocationElapsed(lastLocationElapsed);
                algoRequest1.setHighRate(highRate);

                if (type1Algo == null) {
                    type1Algo = new SoftFixReporter();
                }
                type1Algo.reportSoftFix(algoRequest1);
            }
        }
    }

    /**
     * Returns the newest batch, or null when the window is empty.
     */
    private AmapGnssMeasurementsEvent latestMeasurement() {
        return ((measurementEvents == null || measurementEvents.size() == 0)
                ? null
                : measurementEvents.get(measurementEvents.size() - 1));
    }

    /**
     * Runs every request on the handler thread; arg0 carries the algo type for the add and remove
     * messages.
     */
    private final class MessageHandler implements OnHandleMessage {

        public final static int MSG_START_MEASUREMENTS = 0;
        public final static int MSG_STOP_MEASUREMENTS = 1;
        public final static int MSG_ADD_ALGO = 2;
        public final static int MSG_REMOVE_ALGO = 3;
        public final static int MSG_STOP = 4;

        @Override
        public void handleMessage(int what, int arg0, int arg1, Object obj) {
            switch (what) {
                case MSG_START_MEASUREMENTS:
                    startMeasurements();
                    break;
                case MSG_STOP_MEASUREMENTS:
                    stopMeasurements();
                    break;
                // An add without params is ignored, so it never registers a null request.
                case MSG_ADD_ALGO:
                    if (obj != null) {
                        AlgoRequest algoParams = (AlgoRequest) obj;
                        addAlgo(arg0, algoParams);
                    }
                    break;
                case MSG_REMOVE_ALGO:
                    removeAlgo(arg0);
                    break;
                // Full teardown: measurements off, satellite listener off, native 3DMA destroyed,
                // tracker and sampler released, and the looper quit last so no further messages
                // run.
                case MSG_STOP:
                    stopMeasurements();
                    AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteListener);
                    AmapContext.getNativeAbility().destroy3DMA();
                    if (ephemerisTracker != null) {
                        ephemerisTracker.unregister();
                    }

                    if (rotationSampler != null) {
                        rotationSampler.release();
                    }
                    if (looper != null) {
                        looper.quit();
                    }
                    break;
            }
        }
    }

    /**
     * Each batch is wrapped, appended, and the oldest one is dropped once the size exceeds the
     * configured maximum; with a maximum of 10, the 11th batch removes index 0. A dispatch attempt
     * follows every batch.
     */
    private AmapGnssMeasurementListener measurementListener = new AmapGnssMeasurementListener() {

        @Override
        public void onGnssMeasurementsReceived(List<AmapGnssMeasurement> measurements,
                                               AmapGnssClock clock) {
            AmapGnssMeasurementsEvent measurementEvent =
                    new AmapGnssMeasurementsEvent(measurements, clock);
            measurementEvents.add(measurementEvent);
            if (measurementEvents.size() > GnssAlgoConfig.sMaxMeasurementCount) {
                measurementEvents.remove(0);
            }
            dispatchToAlgos();
        }

        @Override
        public void onStatusChanged(int status) {
        }
    };

    /**
     * Only the satellite list and its arrival times are kept; count, cn0 and the other callbacks
     * are ignored.
     */
    private AmapSatelliteStatusListener satelliteListener =
            new AmapSatelliteStatusListener() {
                @Override
                public void onFirstFix(int ttffMillis) {
                }

                @Override
                public void onSatelliteChanged(int count, float cn0,
                                               List<AmapSatellite> satellites) {
                    GnssAlgoManager.this.satellites = satellites;
                    GnssAlgoManager.this.satellitesTime =
                            AmapContext.getPlatformStatus().getElapsedRealtime();
                    GnssAlgoManager.this.satellitesWallTime =
                            AmapContext.getPlatformStatus().getCurrentTimeMillis();
                }

                @Override
                public void onStarted() {
                }

                @Override
                public void onStopped() {
                }
            };

}
