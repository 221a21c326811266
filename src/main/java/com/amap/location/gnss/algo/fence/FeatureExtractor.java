/*
 * Turns one epoch of raw GNSS measurements into a fixed 17-value feature vector. Each
 * measurement's pseudorange-rate uncertainty and received satellite time uncertainty go into
 * sorted histograms when below a bound. PercentileStats summarizes each histogram into max, mean
 * and quartiles, and a population standard deviation is computed from the same histogram. Clock
 * discontinuity and altitude changes are measured against the caller-owned previousEpoch array,
 * which this method overwrites, so calls must run in epoch order with the same array.
 */
package com.amap.location.gnss.algo.fence;

import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.header.HeaderConfig;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FeatureExtractor {

    /**
     * Builds a 17-element feature vector from raw GNSS measurements: clock discontinuity count,
     * pseudorange-rate and time uncertainty statistics, clock/altitude changes and usable ratios.
     * previousEpoch holds the previous clock discontinuity count [0] and altitude [1] and is updated.
     */
    public static double[] extractFeatures(List<AmapGnssMeasurement> measurements, AmapGnssClock clock, int prevClockDiscontinuityCount, AmapLocation location, double[] previousEpoch) {
        // An API level below 26, or a missing measurement list or clock, yields null rather than a
        // vector.
        if (HeaderConfig.getSystemVersionInt() < 26 || measurements == null || clock == null) {
            return null;
        } else {
            // Layout: 0 is the discontinuity count; 1–6 are the rate max, mean, deviation and
            // quartiles; 7–12 are the same for time uncertainty; 13 is the count change; 14 is the
            // altitude change; 15–16 are the usable ratios.
            double[] resultFeaturs = new double[17];
            int currentClockDiscontinuityCount = clock.hardwareClockDiscontinuityCount;
            double dcount = 0;
            double dprevHeight = 0;
            // A previous count of 0 means no prior epoch, so both deltas stay 0. The delta uses
            // previousEpoch[0], not the argument.
            if (prevClockDiscontinuityCount != 0) {
                dcount = Math.abs(currentClockDiscontinuityCount - previousEpoch[0]);
                if (location != null) {
                    dprevHeight = Math.abs(location.getAltitude() - previousEpoch[1]);
                }
            }

            // Stored on every call, including the first, so the next epoch has a baseline. The
            // stored altitude keeps its old value when location is null.
            previousEpoch[0] = currentClockDiscontinuityCount;

            if (location != null) {
                previousEpoch[1] = location.getAltitude();
            }
            double nsv = 0;
            double nsvTime = 0;
            double cnt = 0;
            double meanp = 0;
            double devp = 0;
            double var_ratep = 0;
            double prate25 = 0;
            double prate50 = 0;
            double prate75 = 0;

            double var_timeUncSv = 0;
            double devTimeUnc = 0;
            double meanTimeUncSv = 0;
            double vart25 = 0;
            double vart50 = 0;
            double vart75 = 0;
            double top1TimeUnc = 0;
            double top1rate = 0;

            // Each map goes from distinct value to occurrence count; TreeMap ordering supplies the
            // ascending keys that PercentileStats walks.
            TreeMap<Double, Long> rateMap = new TreeMap<>();
            TreeMap<Double, Long> timeMap = new TreeMap<>();
            // With no measurements only the count and the two deltas are filled. nsv and nsvTime
            // stay 0, so entries 15 and 16 are 0 too.
            if (measurements.size() == 0) {
                resultFeaturs[0] = currentClockDiscontinuityCount;
                resultFeaturs[13] = dcount;
                resultFeaturs[14] = dprevHeight;
            } else {

                for (AmapGnssMeasurement measurement : measurements) {
                    cnt++;
                    double pseudoRate = measurement.pseudorangeRateUncertaintyMetersPerSecond;
                    // Only values below this bound are counted and enter the histogram; cnt still
                    // counts every measurement.
                    if (pseudoRate < 2.99E8d) {
                        nsv++;
                        if (rateMap.containsKey(pseudoRate)) {
                            rateMap.put(pseudoRate, rateMap.get(pseudoRate) + 1);
                        } else {
                            rateMap.put(pseudoRate, 1L);
                        }
                    }
                    double timeUncSv = measurement.receivedSvTimeUncertaintyNanos;
                    // Time uncertainty uses the same scheme with its own bound.
                    if (timeUncSv < 9.99999999E8d) {
                        nsvTime += 1;
                        if (timeMap.containsKey(timeUncSv)) {
                            timeMap.put(timeUncSv, timeMap.get(timeUncSv) + 1);
                        } else {
                            timeMap.put(timeUncSv, 1L);
                        }
                    }
                }

                if (nsv > 0) {

                    // The result list is [count, max, min, mean, p25, p50, p75], so index 1 is the
                    // maximum and index 3 the mean.
                    List<Double> percentiles = PercentileStats.percentiles(rateMap, "0.25,0.5,0.75", "e");
                    top1rate = percentiles.get(1);
                    meanp = percentiles.get(3);
                    prate25 = percentiles.get(4);
                    prate50 = percentiles.get(5);
                    prate75 = percentiles.get(6);
                    for (Map.Entry<Double, Long> item : rateMap.entrySet()) {
                        Double key = item.getKey();
                        Long value = item.getValue();
                        // Population variance over the histogram, weighting each distinct value by
                        // its count. Example: {1: 2, 3: 2} has mean 2 and variance (1×2 + 1×2) / 4
                        // = 1, so the deviation is 1.
                        double calc = Math.pow((key - meanp), 2d);
                        var_ratep += calc * value;
                    }
                    devp = Math.sqrt(var_ratep / nsv);
                }

                if (nsvTime > 0) {
                    List<Double> percentiles = PercentileStats.percentiles(timeMap, "0.25,0.5,0.75",
                            "e");
                    top1TimeUnc = percentiles.get(1);
                    meanTimeUncSv = percentiles.get(3);
                    vart25 = percentiles.get(4);
                    vart50 = percentiles.get(5);
                    vart75 = percentiles.get(6);
                    for (Map.Entry<Double, Long> item : timeMap.entrySet()) {
                        Double key = item.getKey();
                        Long value = item.getValue();
                        double calc = Math.pow((key - meanTimeUncSv), 2);
                        var_timeUncSv += calc * value;
                    }
                    devTimeUnc = Math.sqrt(var_timeUncSv / nsvTime);
                }

                resultFeaturs[0] = currentClockDiscontinuityCount;
                resultFeaturs[1] = top1rate;
                resultFeaturs[2] = meanp;
                resultFeaturs[3] = devp;
                resultFeaturs[4] = prate25;
                resultFeaturs[5] = prate50;
                resultFeaturs[6] = prate75;

                resultFeaturs[7] = top1TimeUnc;
                resultFeaturs[8] = meanTimeUncSv;
                resultFeaturs[9] = devTimeUnc;
                resultFeaturs[10] = vart25;
                resultFeaturs[11] = vart50;
                resultFeaturs[12] = vart75;

                resultFeaturs[13] = dcount;

                resultFeaturs[14] = dprevHeight;

            }

            if (nsv > 0) {
                // Share of measurements that passed the bound; for example, 8 of 10 gives 0.8. cnt
                // is nonzero here because nsv is.
                resultFeaturs[15] = nsv * 1 / cnt;
            }

            if (nsvTime > 0) {
                resultFeaturs[16] = nsvTime * 1 / cnt;
            }
            return resultFeaturs;
        }
    }

}
