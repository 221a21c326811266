package com.amap.location.support.gnssblockstate;

/**
 * How the GNSS fusion judged the last fix: 2 accepted, 3 accepted but doubtful, 1 rejected, with
 * the sub state telling why (1 forged, 2 a restricted area, 3 noise, 5 indoors; 2 and 3 point to
 * an area without navigable roads); 0 before any fix.
 */
public class GnssBlockState {
    private static volatile int gnssBlockState;
    private static volatile int subBlockState;

    public static int getGnssBlockState() {
        return gnssBlockState;
    }

    public static int getSubBlockState() {
        return subBlockState;
    }

    /**
     * rtk tells whether the fusion could use RTK; the state is the same either way.
     */
    public static void setGnssBlockState(int state, int subState, boolean rtk) {
        gnssBlockState = state;
        subBlockState = subState;
    }

    public static void setGnssBlockState(int state, boolean rtk) {
        setGnssBlockState(state, 0, rtk);
    }
}
