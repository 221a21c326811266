/*
 * Throttles and runs the soft GNSS fix solver on a request's measurement events, then reports the
 * result, uploads merged data and delivers the location. Until a location has been delivered every
 * call solves; after that, calls come through at most once per
 * GnssAlgoConfig.softFixIntervalMillis. In mode 6 it counts consecutive newest epochs with at
 * least 10 good measurements and uses mode 4 until that count reaches five. Each non-null result
 * updates the shared solver states, may be reported, triggers the merged RGM upload, and any
 * location is delivered tagged with softGnssType 1.
 */
package com.amap.location.gnss.algo;

import com.amap.location.gnss.algo.core.AlgoResult;
import com.amap.location.gnss.algo.core.AmapGnssMeasurementsEvent;
import com.amap.location.gnss.algo.core.GnssAlgoCore;
import com.amap.location.gnss.report.GnssReporter;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapMergeSoftRgm;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.fusion.RemoteProcessHelper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.CloudSdkUtils;
import com.amap.location.support.util.IOUtils;

import java.util.List;

public class SoftFixReporter {

    /**
     * Counts consecutive newest epochs with at least 10 good measurements; any weaker epoch, or a
     * -1 count, resets it to 0.
     */
    private int stableCount = 0;

    private long lastFixTimeMillis;

    /**
     * Set only after a location is delivered. While it is null, the interval throttle is bypassed.
     */
    private AmapLocation lastLocation;
    private boolean useSoftGnss = false;

    private int countGoodMeasurements(List<AmapGnssMeasurement> list, AmapGnssClock amapGnssClock) {
        // -1 means no count could be made: old system version, missing list or clock, or a clock
        // lacking full bias or bias. Since the caller compares the result with 10, -1 counts as
        // unstable.
        if (HeaderConfig.getSystemVersionInt() < 26) {
            return -1;
        }
        if (list == null || amapGnssClock == null || !amapGnssClock.hasFullBiasNanos() || !amapGnssClock.hasBiasNanos()) {
            return -1;
        }
        int size = list.size();
        int count = 0;
        for (int index = 0; index < size; index++) {
            AmapGnssMeasurement amapGnssMeasurement = list.get(index);
            // A measurement counts when state mask 8 or mask 128 is set, C/N0 is above 20 dB-Hz,
            // and its received-time uncertainty, converted to metres by the speed of light, is
            // under 50 m. For example, 100 ns gives about 30 m and passes, while 200 ns gives
            // about 60 m and fails.
            if ((((amapGnssMeasurement.state & 8) > 0 || (amapGnssMeasurement.state & 128) > 0) && amapGnssMeasurement.cn0DbHz > 20.0d && amapGnssMeasurement.receivedSvTimeUncertaintyNanos * 2.99792458E8d * 1.0E-9d < 50.0d)) {
                count++;
            }
        }
        return count;
    }

    private void uploadMergeRgm() {
        // Nothing is sent without a remote status listener, and a payload that serializes to
        // 520192 bytes or more is logged and dropped.
        if (RemoteProcessHelper.getStatusListener() != null) {
            try {
                AmapMergeSoftRgm amapMergeSoftRgm = new AmapMergeSoftRgm(GnssAlgoCore.softRgmData);
                if (amapMergeSoftRgm.valid && amapMergeSoftRgm.satNum > 0) {
                    byte[] objToBytes = IOUtils.objToBytes(amapMergeSoftRgm);
                    if (objToBytes != null) {
                        if (objToBytes.length < 520192) {
                            RemoteProcessHelper.getStatusListener().onDataReport("merge_soft_rgm", -1L, -1L, objToBytes);
                            return;
                        }
                        ALLog.e("gnssalgo", "onDataReport transfer too much data, size:" + objToBytes.length);
                    }
                }
            } catch (Exception e) {
                ALLog.e("gnssalgo", e);
            }
        }
    }

    private void updateStableCount(List<AmapGnssMeasurementsEvent> list) {
        // Only the newest event is judged; reportSoftFix calls this only with a non-empty list.
        AmapGnssMeasurementsEvent amapGnssMeasurementsEvent = list.get(list.size() - 1);
        if (countGoodMeasurements(amapGnssMeasurementsEvent.measurementList, amapGnssMeasurementsEvent.clock) >= 10) {
            this.stableCount++;
        } else {
            this.stableCount = 0;
        }
    }

    public void reportSoftFix(AlgoRequest request) {
        if (HeaderConfig.getSystemVersionInt() < 26) {
            return;
        }
        long currentTimeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        // The throttle time is stored before any work, so an attempt that finds no events or
        // throws still starts a new interval.
        if (this.lastLocation == null || currentTimeMillis - this.lastFixTimeMillis >= GnssAlgoConfig.softFixIntervalMillis) {
            this.lastFixTimeMillis = currentTimeMillis;
            try {
                List<AmapGnssMeasurementsEvent> list = request.getMeasurementEvents();
                if (list != null) {
                    if (list.size() > 0) {
                        CloudSdkUtils.addCount("request_agnss_soft_count");
                        AmapLocation gpsLocation = request.getGpsLocation();
                        AmapLocation assistLocation = request.getAssistLocation();
                        this.useSoftGnss = request.isSoftGnssEnabled();
                        int mode = GnssAlgoConfig.softFixMode;
                        AlgoResult result;
                        if (mode == 6) {
                            updateStableCount(list);
                            // fall back to mode 4 until enough consecutive epochs have good measurements
                            int stableMode = this.stableCount >= 5 ? GnssAlgoConfig.softFixMode : 4;
                            // The time passed to the solver is the throttle time just stored,
                            // equal to currentTimeMillis.
                            result = GnssAlgoCore.solveSoftFix(stableMode, this.lastFixTimeMillis, list, gpsLocation, assistLocation, this.useSoftGnss);
                        } else {
                            result = GnssAlgoCore.solveSoftFix(mode, this.lastFixTimeMillis, list, gpsLocation, assistLocation, this.useSoftGnss);
                        }
                        if (result != null) {
                            // States are updated for every non-null result, including one without
                            // a location.
                            GnssAlgoCore.updateStates(result.states, this.useSoftGnss);
                            boolean detailed = GnssAlgoCore.shouldReportDetail(result.states);
                            int reportLevel = GnssAlgoConfig.softReportLevel;
                            if (reportLevel != 0 || detailed) {
                                // The assist location is sent only when the result's assistMode is
                                // 1.
                                GnssReporter.reportFusedEvents(currentTimeMillis, result, (reportLevel == 2 || detailed) ? list : null, this.useSoftGnss, gpsLocation, request.getGnssUnixTime(), request.getGnssTickTime(), result.assistMode == 1 ? assistLocation : null);
                            }
                            // The upload runs for every non-null result, before the location
                            // check.
                            uploadMergeRgm();
                            if (result.location != null) {
                                GnssAlgoCore.updateSolutionType(result.solutionType, this.useSoftGnss);
                                LocationOutput output = request.getLocationOutput();
                                if (output != null) {
                                    CloudSdkUtils.addCount("agnss_soft_count");
                                    // For product id 8, the newest event's unix and tick times are
                                    // attached to the location.
                                    if (HeaderConfig.getProductId() == 8) {
                                        result.location.putOptAttr("eventUnixTime", Long.valueOf(request.getMeasurementEvents().get(request.getMeasurementEvents().size() - 1).unixTimeMillis));
                                        result.location.putOptAttr("eventTickTime", Long.valueOf(request.getMeasurementEvents().get(request.getMeasurementEvents().size() - 1).tickTime));
                                    }
                                    result.location.putOptAttr("softGnssType", 1);
                                    output.deliverLocation(-1, result.location);
                                    // Stored only on delivery, which is what turns on the interval
                                    // throttle.
                                    this.lastLocation = result.location;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ALLog.e("gnssalgo", e);
            }
        }
    }
}
