/*
 * Builds the 23-slot root table that reports one epoch of the GNSS state algorithm. Counters and
 * codes are stored as inline ints and the last report time as a long. Tags, locations,
 * measurements, the clock, the device tag and the satellite states are stored as offsets. All
 * vectors and child tables must be created first, then startGnssRootTable, the add calls and
 * endGnssRootTable. The returned offset can be passed to the builder's finish to make it the
 * buffer root.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * The report of the GNSS state algorithm on one epoch.
 */
public class GnssRootTable {
    public static void startGnssRootTable(FlatBufferBuilder builder) {
        // The table has twenty-three slots, numbered 0 to 22, and each add below writes to a fixed
        // index in that range.
        builder.startTable(23);
    }

    /**
     * Ints equal to 0 and longs equal to 0L are not written, so a report count or result of 0
     * reads back as the default.
     */
    public static void addReportCount(FlatBufferBuilder builder, int reportCount) {
        builder.addInt(0, reportCount, 0);
    }

    public static void addLastReportTime(FlatBufferBuilder builder, long lastReportTime) {
        builder.addLong(1, lastReportTime, 0L);
    }

    public static void addResult(FlatBufferBuilder builder, int result) {
        builder.addInt(2, result, 0);
    }

    public static void addSolved(FlatBufferBuilder builder, int solved) {
        builder.addInt(3, solved, 0);
    }

    public static void addProcessMode(FlatBufferBuilder builder, int processMode) {
        builder.addInt(4, processMode, 0);
    }

    /**
     * Model tag, tag, device tag and version are offset slots, so their objects must be finished
     * before the table starts.
     */
    public static void addModelTag(FlatBufferBuilder builder, int modelTag) {
        builder.addOffset(5, modelTag, 0);
    }

    public static void addSoftMode(FlatBufferBuilder builder, int softMode) {
        builder.addInt(6, softMode, 0);
    }

    public static void addTag(FlatBufferBuilder builder, int tag) {
        builder.addOffset(7, tag, 0);
    }

    /**
     * The low and high stable counts are two separate int slots, 8 and 9, and nothing here
     * combines them.
     */
    public static void addStableCountLow(FlatBufferBuilder builder, int stableCountLow) {
        builder.addInt(8, stableCountLow, 0);
    }

    public static void addStableCountHigh(FlatBufferBuilder builder, int stableCountHigh) {
        builder.addInt(9, stableCountHigh, 0);
    }

    public static void addMeasurementCount(FlatBufferBuilder builder, int measurementCount) {
        builder.addInt(10, measurementCount, 0);
    }

    public static void addEventSize(FlatBufferBuilder builder, int eventSize) {
        builder.addInt(11, eventSize, 0);
    }

    /**
     * Solve code is an inline int in slot 12, while the error codes next to it are a vector that
     * must be built beforehand.
     */
    public static void addSolveCode(FlatBufferBuilder builder, int solveCode) {
        builder.addInt(12, solveCode, 0);
    }

    public static void addErrorCodes(FlatBufferBuilder builder, int errorCodes) {
        builder.addOffset(13, errorCodes, 0);
    }

    public static void addResiduals(FlatBufferBuilder builder, int residuals) {
        builder.addOffset(14, residuals, 0);
    }

    public static void addFeatures(FlatBufferBuilder builder, int features) {
        builder.addOffset(15, features, 0);
    }

    public static void addLocation(FlatBufferBuilder builder, int location) {
        builder.addOffset(16, location, 0);
    }

    public static void addFusedLocation(FlatBufferBuilder builder, int fusedLocation) {
        builder.addOffset(17, fusedLocation, 0);
    }

    public static void addMeasurements(FlatBufferBuilder builder, int measurements) {
        builder.addOffset(18, measurements, 0);
    }

    public static void addClock(FlatBufferBuilder builder, int clock) {
        builder.addOffset(19, clock, 0);
    }

    public static void addDeviceTag(FlatBufferBuilder builder, int deviceTag) {
        builder.addOffset(20, deviceTag, 0);
    }

    public static void addSvStates(FlatBufferBuilder builder, int svStates) {
        builder.addOffset(21, svStates, 0);
    }

    public static void addVersion(FlatBufferBuilder builder, int version) {
        builder.addOffset(22, version, 0);
    }

    public static int endGnssRootTable(FlatBufferBuilder builder) {
        return builder.endTable();
    }

    /**
     * Error codes are plain ints of 4 bytes each, added last to first.
     */
    public static int createErrorCodesVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addInt(data[i]);
        }
        return builder.endVector();
    }

    /**
     * Residuals and features are doubles, so the vector uses 8-byte elements aligned to 8. For
     * {0.5, 1.5}, element 0 reads 0.5.
     */
    public static int createResidualsVector(FlatBufferBuilder builder, double[] data) {
        builder.startVector(8, data.length, 8);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addDouble(data[i]);
        }
        return builder.endVector();
    }

    public static int createFeaturesVector(FlatBufferBuilder builder, double[] data) {
        builder.startVector(8, data.length, 8);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addDouble(data[i]);
        }
        return builder.endVector();
    }

    /**
     * The measurements and sv states vectors hold offsets of tables already ended in this builder,
     * pushed in reverse so their order is kept.
     */
    public static int createMeasurementsVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }

    public static int createSvStatesVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }
}
