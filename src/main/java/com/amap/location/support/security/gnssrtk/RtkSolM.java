package com.amap.location.support.security.gnssrtk;

/**
 * Passed to the native RTK and 3DMA routines of INativeAbility, which fill it with a solution:
 * speed holds the position (0-2) and velocity (3-5, m/s), dtr the receiver clock biases (s).
 */
public class RtkSolM {
    public double[] speed = new double[6];
    public double[] dtr = new double[6];
}
