/*
 * Summarizes a histogram of values, given as a sorted map from value to occurrence count, into
 * count, max, min, weighted mean and the requested percentiles. percentiles parses the
 * comma-separated fractions and picks either a nearest-rank or an interpolated walk. Both walks
 * make one ascending pass over the keys, filling percentiles in the order given while accumulating
 * the mean.
 */
package com.amap.location.gnss.algo.fence;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PercentileStats {

    /**
     * Returns [sample count, max, min, mean, percentile values...] for a value histogram.
     */
    public static List<Double> percentiles(TreeMap<Double, Long> hist,
                                           String percentiles,
                                           String algo) {

        String[] split = percentiles.split(",");
        Double[] percents = new Double[split.length];
        int index = 0;
        for (String s : split) {
            percents[index++] = Double.parseDouble(s);
        }
        // A case-insensitive "exact" or "e" picks nearest rank; any other value, including null,
        // interpolates.
        boolean exact = algo != null && (
                algo.toLowerCase().equals("exact")
                        || algo.toLowerCase().equals("e"));
        // hist must be non-empty, because firstKey and lastKey throw on an empty TreeMap.
        Double max = hist.lastKey() * 1.0;
        Double min = hist.firstKey() * 1.0;
        Long sampleCount = 0L;
        for (Map.Entry<Double, Long> item : hist.entrySet()) {
            sampleCount += item.getValue();
        }
        Double[] percentileValues;
        if (exact) {
            percentileValues = exactPercentiles(hist, percents);
        } else {
            percentileValues = interpolatedPercentiles(hist, percents);
        }
        Double avg = percentileValues[percents.length];
        ArrayList<Double> result = new ArrayList<>();
        result.add(sampleCount * 1.0);
        result.add(max);
        result.add(min);
        result.add(avg);
        for (int j = 0; j < percents.length; j++) {
            result.add(percentileValues[j]);
        }
        return result;
    }

    /**
     * Nearest rank: each fraction takes the first key whose cumulative count reaches p × N.
     * Fractions must be ascending, because next resumes from the first unfilled one, and a
     * fraction above 1 is never reached and stays NaN. Example: {1:1, 2:1, 3:1, 4:1} with p = 0.5
     * needs 2 samples, giving 2.
     */
    private static Double[] exactPercentiles(TreeMap<Double, Long> hist, Double[] percents) {
        Double[] result = new Double[percents.length + 1];

        for (int i = 0; i < percents.length; ++i) {
            result[i] = Double.NaN;
        }
        Double avg = 0d;
        Long sampleCount = 0L;
        for (Map.Entry<Double, Long> item : hist.entrySet()) {
            sampleCount += item.getValue();
        }
        int sampleProcessCount = 0;
        int next = 0;
        for (Map.Entry<Double, Long> item : hist.entrySet()) {
            Double key = item.getKey();
            Long value = item.getValue();
            sampleProcessCount += value;
            avg += key * (value * 1.0 / sampleCount);
            for (int i = next; i < percents.length; i++) {
                if (sampleProcessCount >=
                        percents[i] * sampleCount) {
                    result[i] = key;
                    next = i + 1;
                } else {
                    next = i;
                    break;
                }
            }
        }
        result[percents.length] = avg;
        return result;
    }

    /**
     * Interpolated rank: a fraction is reached when the cumulative count hits p × N + 0.5, and the
     * value is then pulled back toward the previous key by this bin's share of the overshoot.
     * Example: {10:1, 20:1} with p = 0.5 targets 1.5; at 20 the overshoot is 0.5, giving 20 − 0.5
     * × 10 = 15.
     */
    private static Double[] interpolatedPercentiles(TreeMap<Double, Long> hist, Double[] percents) {
        Double[] result = new Double[percents.length + 1];

        for (int i = 0; i < percents.length; ++i) {
            result[i] = Double.NaN;
        }
        Double avg = 0d;
        Long sampleCount = 0L;
        for (Map.Entry<Double, Long> item : hist.entrySet()) {
            sampleCount += item.getValue();
        }

        double sampleProcessCount = 0d;

        int next = 0;
        Double lastKey = hist.firstKey();

        for (Map.Entry<Double, Long> item : hist.entrySet()) {
            Double key = item.getKey();
            Long value = item.getValue();
            sampleProcessCount += value;
            avg += key * (value * 1.0 / sampleCount);

            for (int i = next; i < percents.length; i++) {

                if (sampleProcessCount >= (percents[i] * sampleCount + 0.5)) {
                    double lessThanPercent = sampleProcessCount - 0.5 - percents[i] * sampleCount;
                    // The first bin has no earlier key, so its own value is used directly.
                    if (key.equals(lastKey)) {
                        result[i] = key;
                    } else {
                        result[i] = key - lessThanPercent / value * (key - lastKey);
                    }
                    next = i + 1;
                } else {
                    next = i;
                    break;
                }
            }
            lastKey = key;
        }

        // Fractions whose target exceeds the total, such as 1.0 needing N + 0.5, get the largest
        // key.
        for (int i = next; i < percents.length; i++) {
            result[i] = hist.lastKey() * 1.0;
        }
        result[percents.length] = avg;
        return result;
    }
    
}
