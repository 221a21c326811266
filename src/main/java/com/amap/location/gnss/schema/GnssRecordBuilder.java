/*
 * Builds the thirteen-slot snapshot table of one 3DMA run. Unlike the fused record, it holds a
 * single event offset instead of an events vector, and it carries both a fused and a GNSS location
 * plus a request id. Children must be finished before startGnssRecord, and endGnssRecord closes
 * the table.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * A snapshot report of a 3DMA run.
 */
public class GnssRecordBuilder {
    public static void startGnssRecord(FlatBufferBuilder builder) {
        builder.startTable(13);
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

    public static void addAlgoType(FlatBufferBuilder builder, byte algoType) {
        builder.addByte(6, algoType, 0);
    }

    /**
     * Takes the offset of one event table, not a vector, and that table must already be ended in
     * this builder.
     */
    public static void addEvent(FlatBufferBuilder builder, int event) {
        builder.addOffset(7, event, 0);
    }

    public static void addFusedLocation(FlatBufferBuilder builder, int fusedLocation) {
        builder.addOffset(8, fusedLocation, 0);
    }

    /**
     * Slot 9 holds the GNSS location next to the fused one in slot 8, so both fixes of the run are
     * stored in the same record.
     */
    public static void addGnssLocation(FlatBufferBuilder builder, int gnssLocation) {
        builder.addOffset(9, gnssLocation, 0);
    }

    public static void addUsedCount(FlatBufferBuilder builder, short usedCount) {
        builder.addShort(10, usedCount, 0);
    }

    public static void addVisibleCount(FlatBufferBuilder builder, short visibleCount) {
        builder.addShort(11, visibleCount, 0);
    }

    /**
     * The request id is an offset field, so it must point to an object finished before
     * startGnssRecord. An offset of 0 leaves the field out.
     */
    public static void addRequestId(FlatBufferBuilder builder, int requestId) {
        builder.addOffset(12, requestId, 0);
    }

    public static int endGnssRecord(FlatBufferBuilder builder) {
        return builder.endTable();
    }

    /**
     * Ints are added from the end so that data[0] is the first flag. This table has no events
     * vector builder.
     */
    public static int createFlagsVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addInt(data[i]);
        }
        return builder.endVector();
    }
}
