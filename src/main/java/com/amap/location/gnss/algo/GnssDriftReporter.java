/*
 * Turns the newest raw GNSS measurement epoch of a request into a drift-solved location and hands
 * it to the request's output when it passes quality checks. GnssAlgoConfig.driftAlgoType picks the
 * solver: "spp" runs solveEpoch twice, with mode 1 for the fix and mode 2 for speed, and any other
 * value runs solveDrift over the whole event list. Each solved result bumps one of three counters
 * and may then go to GnssReporter, depending on the report level or on its states. Exceptions
 * inside are logged, not passed to the caller.
 */
package com.amap.location.gnss.algo;

import com.amap.location.gnss.algo.core.AlgoResult;
import com.amap.location.gnss.algo.core.AmapGnssMeasurementsEvent;
import com.amap.location.gnss.algo.core.GnssAlgoCore;
import com.amap.location.gnss.report.GnssReporter;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.CloudSdkUtils;

import java.util.List;

public class GnssDriftReporter {

    public void reportDrift(AlgoRequest request) {
        // System versions below 26 return at once, before anything is counted.
        if (HeaderConfig.getSystemVersionInt() < 26) {
            return;
        }
        try {
            List<AmapGnssMeasurementsEvent> list = request.getMeasurementEvents();
            if (list != null) {
                if (list.size() > 0) {
                    // Only the last event is null-checked and given to solveEpoch; solveDrift
                    // still receives the full list.
                    AmapGnssMeasurementsEvent amapGnssMeasurementsEvent = list.get(list.size() - 1);
                    if (amapGnssMeasurementsEvent != null) {
                        if (!(amapGnssMeasurementsEvent.measurementList == null || amapGnssMeasurementsEvent.clock == null)) {
                            AmapLocation location = request.getGpsLocation();
                            if (location == null) {
                                ALLog.i("gnssdrift", "gnss drift no gps");
                                return;
                            }
                            CloudSdkUtils.addCount("request_agnss_drift_count");
                            long currentTimeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
                            // -10 marks an unknown speed confidence. It stays negative if the
                            // chosen solver gives no location, and the positive-confidence test
                            // below then rejects the result.
                            double speedConfidence = -10.0d;
                            AlgoResult result;
                            if ("spp".equals(GnssAlgoConfig.driftAlgoType)) {
                                result = GnssAlgoCore.solveEpoch(0, currentTimeMillis, amapGnssMeasurementsEvent, location, null, false, 1, null);
                                if (result == null) {
                                    return;
                                }
                                AlgoResult speedResult = GnssAlgoCore.solveEpoch(0, currentTimeMillis, amapGnssMeasurementsEvent, location, null, false, 2, null);
                                if (speedResult == null) {
                                    return;
                                }
                                if (speedResult.location != null) {
                                    speedConfidence = speedResult.location.getSpeedAccuracyMetersPerSecond();
                                }
                            } else {
                                result = GnssAlgoCore.solveDrift(currentTimeMillis, list, location, null, false, true);
                                if (result == null) {
                                    return;
                                }
                                if (result.location != null) {
                                    speedConfidence = result.speedConfidence;
                                }
                            }
                            LocationOutput output = request.getLocationOutput();
                            // A result is rejected when there is no output, no location, either of
                            // the first two states is not 1, or the speed accuracy or confidence
                            // is not positive. The negated > tests also reject NaN.
                            if (output == null || result.location == null || result.states[0] != 1 || result.states[1] != 1
                                    || !(result.location.getSpeedAccuracyMetersPerSecond() > 0.0d) || !(speedConfidence > 0.0d)) {
                                UpTunnel.addCount(100739);
                            } else if (!"tkf".equals(GnssAlgoConfig.driftAlgoType) || result.solutionType != 0
                                    || (!(result.location.getSpeedAccuracyMetersPerSecond() > 1.0d) && result.satelliteCount >= 10
                                    && !(result.location.getSpeed() * 3.6d > 120.0d))) {
                                // This branch is reached when the type is not "tkf", when the
                                // solution type is non-zero, or when a tkf type-0 fix has speed
                                // accuracy at most 1 m/s, at least 10 satellites and speed at most
                                // 120 km/h (getSpeed in m/s times 3.6). For example, a tkf type-0
                                // fix at 40 m/s is 144 km/h and falls through to the else branch
                                // instead.
                                result.location.putOptAttr("chipSpeedConfidence", speedConfidence);
                                result.location.putOptAttr("softGnssType", Integer.valueOf(2));
                                CloudSdkUtils.addCount("agnss_drift_count");
                                output.deliverLocation(-1, result.location);
                                UpTunnel.addCount(100738);
                            } else {
                                // A tkf type-0 fix that misses the accuracy, satellite or speed
                                // limit is counted here but never delivered.
                                UpTunnel.addCount(100740);
                            }
                            boolean detailed = GnssAlgoCore.shouldReportDetail(result.states);
                            int reportLevel = GnssAlgoConfig.driftReportLevel;
                            // Level 0 reports only when shouldReportDetail says so. The raw event
                            // list is attached only at level 2 or for a detailed result; otherwise
                            // null is passed.
                            if (reportLevel != 0 || detailed) {
                                GnssReporter.reportLocatedEvents(currentTimeMillis, result, (reportLevel == 2 || detailed) ? list : null,
                                        location, request.getGnssUnixTime(), request.getGnssTickTime(), speedConfidence);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            ALLog.e("gnssdrift", e);
        }
    }
}
