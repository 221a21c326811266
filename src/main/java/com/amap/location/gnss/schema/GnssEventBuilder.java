/*
 * Builds the nine-slot report table for measurements the drift algorithm located. First finish the
 * child objects that are passed by offset: the flags vector, the satellite set, the events vector,
 * the location and the rest. Then call startGnssEvent, the add methods in any order, and
 * endGnssEvent. The offset endGnssEvent returns can be the buffer root or a parent's field.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * A report of measurements located by the drift algorithm.
 */
public class GnssEventBuilder {
    public static void startGnssEvent(FlatBufferBuilder builder) {
        builder.startTable(9);
    }

    public static void addTimestamp(FlatBufferBuilder builder, long timestamp) {
        builder.addLong(0, timestamp, 0L);
    }

    public static void addVersion(FlatBufferBuilder builder, int version) {
        builder.addOffset(1, version, 0);
    }

    /**
     * A status of 0 equals the default, so it is not written and reads back as 0.
     */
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

    public static void addOriginalLocation(FlatBufferBuilder builder, int originalLocation) {
        builder.addOffset(6, originalLocation, 0);
    }

    public static void addEvents(FlatBufferBuilder builder, int events) {
        builder.addOffset(7, events, 0);
    }

    /**
     * A distance of 0.0 equals the default and is left out of the buffer.
     */
    public static void addDistance(FlatBufferBuilder builder, double distance) {
        builder.addDouble(8, distance, 0.0);
    }

    public static int endGnssEvent(FlatBufferBuilder builder) {
        return builder.endTable();
    }

    /**
     * Events are offsets of tables already ended in this builder, written last to first so the
     * order of data is kept.
     */
    public static int createEventsVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }

    /**
     * Flags are stored inline as 4-byte ints, unlike the events vector of offsets. For data {1, 2}
     * the vector reads back 1, then 2.
     */
    public static int createFlagsVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addInt(data[i]);
        }
        return builder.endVector();
    }
}
