/*
 * Writes one raw GNSS measurement as a twenty-slot FlatBuffers table in one call and returns its
 * offset, which is then gathered into a measurements vector.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * The raw GNSS measurement table of the reports (unknown values as -9999).
 */
public class MeasurementBuilder {
    /**
     * Each field is written only when it differs from zero, the default given, so a real 0 and an
     * absent field both read back as 0.
     */
    public static int createMeasurement(FlatBufferBuilder builder, int accumulatedDeltaRangeState, double accumulatedDeltaRangeMeters, double accumulatedDeltaRangeUncertaintyMeters, double automaticGainControlLevelDb, float carrierFrequencyHz, long carrierCycles, double carrierPhase, double carrierPhaseUncertainty, double cn0DbHz, int codeType, int constellationType, int multipathIndicator, double pseudorangeRateMetersPerSecond, double pseudorangeRateUncertaintyMetersPerSecond, long receivedSvTimeNanos, long receivedSvTimeUncertaintyNanos, double snrInDb, int state, int svid, long timeOffsetNanos) {
        builder.startTable(20);
        builder.addInt(0, accumulatedDeltaRangeState, 0);
        builder.addDouble(1, accumulatedDeltaRangeMeters, 0.0);
        builder.addDouble(2, accumulatedDeltaRangeUncertaintyMeters, 0.0);
        builder.addDouble(3, automaticGainControlLevelDb, 0.0);
        // Carrier frequency is stored as a 32-bit float, while carrier cycles and the time values
        // are 64-bit longs.
        builder.addFloat(4, carrierFrequencyHz, 0f);
        builder.addLong(5, carrierCycles, 0L);
        builder.addDouble(6, carrierPhase, 0.0);
        builder.addDouble(7, carrierPhaseUncertainty, 0.0);
        builder.addDouble(8, cn0DbHz, 0.0);
        // Code type is an offset slot, so its object must be finished before this table is
        // started. The other fields are inline.
        builder.addOffset(9, codeType, 0);
        builder.addInt(10, constellationType, 0);
        builder.addInt(11, multipathIndicator, 0);
        builder.addDouble(12, pseudorangeRateMetersPerSecond, 0.0);
        builder.addDouble(13, pseudorangeRateUncertaintyMetersPerSecond, 0.0);
        builder.addLong(14, receivedSvTimeNanos, 0L);
        builder.addLong(15, receivedSvTimeUncertaintyNanos, 0L);
        builder.addDouble(16, snrInDb, 0.0);
        builder.addInt(17, state, 0);
        builder.addInt(18, svid, 0);
        // Fields are added here in slot order, but FlatBuffers does not require that order.
        builder.addLong(19, timeOffsetNanos, 0L);
        return builder.endTable();
    }
}
