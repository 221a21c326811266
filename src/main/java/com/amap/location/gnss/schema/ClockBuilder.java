/*
 * Writes one GNSS clock reading as an eleven-slot FlatBuffers table and returns its offset, so a
 * report table can refer to it.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * The GNSS clock table of the reports (unknown values as -9999).
 */
public class ClockBuilder {
    /**
     * Must be called while no other table or vector is open in the builder. Each add writes its
     * value only when it differs from the default given, so a field equal to 0 is left out and
     * reads back as 0.
     */
    public static int createClock(FlatBufferBuilder builder, double biasNanos, double biasUncertaintyNanos, double driftNanosPerSecond, double driftUncertaintyNanosPerSecond, long fullBiasNanos, int hardwareClockDiscontinuityCount, int leapSecond, long timeNanos, double timeUncertaintyNanos, long elapsedRealtimeNanos, double elapsedRealtimeUncertaintyNanos) {
        builder.startTable(11);
        builder.addDouble(0, biasNanos, 0.0);
        builder.addDouble(1, biasUncertaintyNanos, 0.0);
        builder.addDouble(2, driftNanosPerSecond, 0.0);
        builder.addDouble(3, driftUncertaintyNanosPerSecond, 0.0);
        builder.addLong(4, fullBiasNanos, 0L);
        builder.addInt(5, hardwareClockDiscontinuityCount, 0);
        builder.addInt(6, leapSecond, 0);
        builder.addLong(7, timeNanos, 0L);
        builder.addDouble(8, timeUncertaintyNanos, 0.0);
        builder.addLong(9, elapsedRealtimeNanos, 0L);
        builder.addDouble(10, elapsedRealtimeUncertaintyNanos, 0.0);
        // The returned offset is the value a parent table's addClock takes.
        return builder.endTable();
    }
}
