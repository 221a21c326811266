package com.amap.location.gnss.algo.core;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.gnssrtk.RtkSolM;

import java.util.List;

/**
 * Stand-in for the SDK's GNSS solver (RTK, drift, soft fix and 3DMA on raw measurements), which
 * is native and heavy and which no package serves. It solves nothing and answers as the callers'
 * no-solution paths expect: null from solve, solveDrift and solveSoftFix, and from solveEpoch a
 * result whose solve code (-2) says the epoch could not be used. No state is ever worth a detailed
 * report and no error is critical.
 */
public class GnssAlgoCore {
    public static double[] residuals = new double[6];
    public static RtkSolM solution = new RtkSolM();
    public static Object softRgmData;

    public static AlgoResult solve(long lastRun, List<AmapGnssMeasurementsEvent> events, Object session, Object sessionType,
                                   AmapLocation location, long unixTime) {
        return null;
    }

    public static AlgoResult solveDrift(long time, List<AmapGnssMeasurementsEvent> events, AmapLocation location, Object assist,
                                        boolean soft, boolean speed) {
        return null;
    }

    public static AlgoResult solveSoftFix(int mode, long time, List<AmapGnssMeasurementsEvent> events, AmapLocation location,
                                          AmapLocation assist, boolean soft) {
        return null;
    }

    public static AlgoResult solveEpoch(int type, long time, AmapGnssMeasurementsEvent event, AmapLocation location, Object assist,
                                        boolean soft, int mode, double[] maxSnr) {
        AlgoResult result = new AlgoResult();
        result.errorCodes = new int[]{-2, 0};
        return result;
    }

    public static void updateStates(int[] states, boolean soft) {
    }

    public static void updateSolutionType(int solutionType, boolean soft) {
    }

    public static boolean hasCriticalError(int[] errorCodes) {
        return false;
    }

    public static boolean shouldReportDetail(int[] states) {
        return false;
    }

    public static void logErrors(int[] errorCodes) {
        ALLog.i("gnssalgo", "no solver on this machine");
    }
}
