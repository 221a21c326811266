/*
 * Judges signal quality from C/N0 and automatic gain control readings with a linear rule, either
 * as a good/bad verdict or as a seven-value feature array for a given threshold pair.
 */
package com.amap.location.gnss.algo.fence;

import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.header.HeaderConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GnssSignalStats {

    /**
     * @param measurements measurements to classify
     * @return -1: cant judge 0:good 1:bad
     */
    public static int classifyAgc(List<AmapGnssMeasurement> measurements) {
        if (HeaderConfig.getSystemVersionInt() < 26) {
            // On versions below 26 this reports 0 (good), not -1.
            return 0;
        }

        int goodSigNum = 0, badSigNum = 0;
        double r;
        for (AmapGnssMeasurement measure : measurements) {
            // Double.MAX_VALUE marks a missing AGC reading, so such measurements are left out of
            // both counts.
            if (measure.automaticGainControlLevelDb != Double.MAX_VALUE) {
                r = measure.cn0DbHz * (-0.75) + measure.automaticGainControlLevelDb + 30; //>=0 good sig; <0 bad sig
                // Example: C/N0 40 and AGC -5 give -30 - 5 + 30 = -5, a bad signal.
                if (r >= 0) {
                    goodSigNum++;
                } else {
                    badSigNum++;
                }
            }
        }

        if (goodSigNum + badSigNum == 0) {
            return -1;
        } else {
            // The verdict is bad when at least 30% of usable measurements are bad: 3 of 10 gives
            // 1, while 2 of 10 gives 0.
            return (badSigNum * 1.0 / (goodSigNum + badSigNum) >= 0.3) ? 1 : 0;
        }
    }

    public static double[] computeAgcStats(List<AmapGnssMeasurement> measurements, double[] thresholds) {
        // Layout: indices 0-2 hold the three largest AGC values and 3-5 the three largest C/N0
        // values, each sorted separately in descending order, and 6 holds the bad fraction. Slots
        // with no data stay 0.
        double[] result = new double[7];
        ArrayList<Double> c0List = new ArrayList<>();
        ArrayList<Double> agcList = new ArrayList<>();

        if (HeaderConfig.getSystemVersionInt() < 26) {
            // Unlike classifyAgc, which returns 0, this returns null on versions below 26.
            return null;
        }

        int goodSigNum = 0, badSigNum = 0;
        double r;
        for (AmapGnssMeasurement measure : measurements) {
            if (measure.automaticGainControlLevelDb != Double.MAX_VALUE) {
                c0List.add(measure.cn0DbHz);
                agcList.add(measure.automaticGainControlLevelDb);

                // Same rule as classifyAgc, with thresholds[0] as the C/N0 coefficient and
                // thresholds[1] as the offset.
                r = measure.cn0DbHz * thresholds[0] + measure.automaticGainControlLevelDb + thresholds[1];
                if (r >= 0) {
                    goodSigNum++;
                } else {
                    badSigNum++;
                }
            }
        }
        Collections.sort(c0List, Collections.reverseOrder());
        Collections.sort(agcList, Collections.reverseOrder());
        int numMeasured = c0List.size();
        for (int i = 0; i < 3; i++) {
            if (i < numMeasured) {
                result[i] = agcList.get(i);
                result[i + 3] = c0List.get(i);
            }
        }
        if (goodSigNum + badSigNum != 0){
            result[6] = badSigNum * 1.0 / (goodSigNum + badSigNum);
        }
        return result;
    }
}
