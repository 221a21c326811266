/*
 * Builds the sixteen-slot report table for a soft fix fused from measurements. First create the
 * flags and events vectors, the location tables and any other child objects, then call
 * startGnssFusedRecord, the add methods and endGnssFusedRecord. Slots 0 to 5 hold the same fields
 * at the same indexes as in the drift and 3DMA report tables.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * A report of a soft fix fused from measurements.
 */
public class GnssFusedRecordBuilder {
    public static void startGnssFusedRecord(FlatBufferBuilder builder) {
        builder.startTable(16);
    }

    public static void addTimestamp(FlatBufferBuilder builder, long timestamp) {
        builder.addLong(0, timestamp, 0L);
    }

    public static void addVersion(FlatBufferBuilder builder, int version) {
        builder.addOffset(1, version, 0);
    }

    public static void addStatus(FlatBufferBuilder builder, byte status) {
        builder.addByte(2, status, 0);
    }

    public static void addFlags(FlatBufferBuilder builder, int flags) {
        builder.addOffset(3, flags, 0);
    }

    public static void addSatelliteSet(FlatBufferBuilder builder, int satelliteSet) {
        builder.addOffset(4, satelliteSet, 0);
    }

    public static void addProductVersion(FlatBufferBuilder builder, int productVersion) {
        builder.addOffset(5, productVersion, 0);
    }

    /**
     * Slot 6 here is the algorithm type, where the drift report has its original location, so
     * readers must use this table's own indexes.
     */
    public static void addAlgoType(FlatBufferBuilder builder, byte algoType) {
        builder.addByte(6, algoType, 0);
    }

    public static void addOriginalLocation(FlatBufferBuilder builder, int originalLocation) {
        builder.addOffset(7, originalLocation, 0);
    }

    public static void addFusedLocation(FlatBufferBuilder builder, int fusedLocation) {
        builder.addOffset(8, fusedLocation, 0);
    }

    /**
     * The used, visible and tracked counts are 16-bit shorts, so each must fit in the range up to
     * 32767.
     */
    public static void addUsedCount(FlatBufferBuilder builder, short usedCount) {
        builder.addShort(9, usedCount, 0);
    }

    public static void addVisibleCount(FlatBufferBuilder builder, short visibleCount) {
        builder.addShort(10, visibleCount, 0);
    }

    public static void addTrackedCount(FlatBufferBuilder builder, short trackedCount) {
        builder.addShort(11, trackedCount, 0);
    }

    public static void addEvents(FlatBufferBuilder builder, int events) {
        builder.addOffset(12, events, 0);
    }

    /**
     * Converged is a byte flag, and 0 is the default, so a 0 is not written.
     */
    public static void addConverged(FlatBufferBuilder builder, byte converged) {
        builder.addByte(13, converged, 0);
    }

    public static void addPreprocessVersion(FlatBufferBuilder builder, int preprocessVersion) {
        builder.addOffset(14, preprocessVersion, 0);
    }

    /**
     * The settings state is stored inline as an int, unlike the offset fields around it, so a
     * value of 0 is left out and reads back as 0.
     */
    public static void addSettingsState(FlatBufferBuilder builder, int settingsState) {
        builder.addInt(15, settingsState, 0);
    }

    public static int endGnssFusedRecord(FlatBufferBuilder builder) {
        return builder.endTable();
    }

    /**
     * Both vector builders walk data backwards because the builder fills from the end. Events hold
     * table offsets, while flags hold plain ints.
     */
    public static int createEventsVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }

    public static int createFlagsVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addInt(data[i]);
        }
        return builder.endVector();
    }
}
