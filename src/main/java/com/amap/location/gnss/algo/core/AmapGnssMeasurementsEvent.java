package com.amap.location.gnss.algo.core;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;

import java.util.List;

/**
 * One batch of raw GNSS measurements with its clock, stamped with the wall-clock and
 * elapsed-realtime ms it arrived at. isUpLoad marks a batch already reported.
 */
public class AmapGnssMeasurementsEvent {
    public final List<AmapGnssMeasurement> measurementList;
    public final AmapGnssClock clock;
    public final long unixTimeMillis;
    public final long tickTime;
    public boolean isUpLoad;

    public AmapGnssMeasurementsEvent(List<AmapGnssMeasurement> measurementList, AmapGnssClock clock) {
        this.measurementList = measurementList;
        this.clock = clock;
        unixTimeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        tickTime = AmapContext.getPlatformStatus().getElapsedRealtime();
    }
}
