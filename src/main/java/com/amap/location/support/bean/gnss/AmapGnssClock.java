package com.amap.location.support.bean.gnss;

/**
 * A copy of the platform's GNSS clock. flags has a bit set for each optional value present.
 */
public class AmapGnssClock {
    public int flags;
    public int describeContents;
    public int leapSecond;
    public long timeNanos;
    public double timeUncertaintyNanos;
    public long fullBiasNanos;
    public double biasNanos;
    public double biasUncertaintyNanos;
    public double driftNanosPerSecond;
    public double driftUncertaintyNanosPerSecond;
    public int hardwareClockDiscontinuityCount;
    public long elapsedRealtimeNanos;
    public double elapsedRealtimeUncertaintyNanos;

    public void setFlag(int flag) {
        flags |= flag;
    }
}
