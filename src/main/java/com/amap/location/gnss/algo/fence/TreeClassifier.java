/*
 * Applies a fixed decision tree to features 0, 1 and 3 of the input as five independent rule paths
 * to class 1. Its thresholds are rounded values of the built-in fallback tree in TreeModelManager.
 */
package com.amap.location.gnss.algo.fence;

public class TreeClassifier {
    /**
     * Hard-coded decision tree: returns 1 when any class-1 leaf is reached, otherwise 0.
     */
    public static int classify(double[] arr) {
        double f0 = arr[0];
        double f1 = arr[1];
        double f2 = arr[2];
        double f3 = arr[3];

        if (f3 <= 22.14 && f0 <= 9.5 && f3 > 19.74) {
            return 1;
        }
        if (f3 > 49.26 && f0 <= 18.5 && f3 <= 3882.36) {
            return 1;
        }
        if (f3 > 433681.86 && f0 <= 18.5) {
            return 1;
        }
        if (f3 > 108.21 && f0 > 18.5 && f3 <= 18766.16) {
            return 1;
        }
        if (f0 > 18.5 && f3 > 18766.16 && f1 <= -149840.56) {
            return 1;
        }
        return 0;
    }
}
