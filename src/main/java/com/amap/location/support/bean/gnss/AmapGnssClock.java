/*
 * Holds GNSS receiver clock values; setFlag ORs in a presence bit and each has method tests one
 * bit, so a field counts only once its bit was set, whatever number it holds.
 */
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
        // OR keeps earlier bits, and nothing here clears a flag.
        flags |= flag;
    }

    public boolean hasFullBiasNanos() {
        // Bit value 4; e.g. flags 12 makes both this and hasBiasNanos true.
        return (flags & 4) != 0;
    }

    public boolean hasBiasNanos() {
        return (flags & 8) != 0;
    }

    public boolean hasElapsedRealtimeNanos() {
        return (flags & 128) != 0;
    }

    public boolean hasElapsedRealtimeUncertaintyNanos() {
        return (flags & 256) != 0;
    }
}
