package com.amap.location.gnss.algo.core;

import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;

import java.util.List;

/**
 * What a GNSS algorithm solved: its error codes (errorCodes[0] the solve code, 1 solved), the fix
 * it computed with its solution type and speed confidence, the satellites used, visible and
 * tracked, the states of the solver, and the flags and status it reports.
 */
public class AlgoResult {
    public int[] errorCodes = new int[2];
    public AmapLocation location;
    public int solutionType;
    public int assistMode;
    public double speedConfidence;
    public int[] states = new int[0];
    public int satelliteCount;
    public List<AmapSatellite> satellites;
    public double usedCount;
    public short visibleCount;
    public short trackedCount;
    public byte status;
    public int[] flags;
    public CharSequence preprocessVersion = "";
}
