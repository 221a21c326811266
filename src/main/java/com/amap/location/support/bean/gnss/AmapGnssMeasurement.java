/*
 * Holds one satellite's GNSS measurement values; flags records which optional fields were filled,
 * but no method here reads it, so a caller tests presence against its own bit values.
 */
package com.amap.location.support.bean.gnss;

/**
 * A copy of one platform GNSS measurement. flags has a bit set for each optional value present.
 */
public class AmapGnssMeasurement {
    public int flags;
    public int describeContents;
    public int svid;
    public int constellationType;
    public long timeOffsetNanos;
    public int state;
    public long receivedSvTimeNanos;
    public long receivedSvTimeUncertaintyNanos;
    public double cn0DbHz;
    public double pseudorangeRateMetersPerSecond;
    public double pseudorangeRateUncertaintyMetersPerSecond;
    public int accumulatedDeltaRangeState;
    public double accumulatedDeltaRangeMeters;
    public double accumulatedDeltaRangeUncertaintyMeters;
    public float carrierFrequencyHz;
    public long carrierCycles;
    public double carrierPhase;
    public double carrierPhaseUncertainty;
    public int multipathIndicator;
    public double snrInDb;
    public double automaticGainControlLevelDb;
    public String codeType;

    public void setFlag(int flag) {
        // Bitwise OR accumulates: setFlag(2) then setFlag(16) leaves flags at 18.
        flags |= flag;
    }
}
