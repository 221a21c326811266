/*
 * Builds the three-slot table of the satellites seen at one moment. First create the satellites
 * vector from satellite table offsets, then call startSatelliteSet, the add methods and
 * endSatelliteSet.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * The satellites seen at a moment (time is the wall clock, also written as timestamp).
 */
public class SatelliteSetBuilder {
    public static void startSatelliteSet(FlatBufferBuilder builder) {
        builder.startTable(3);
    }

    public static void addTime(FlatBufferBuilder builder, long time) {
        builder.addLong(0, time, 0L);
    }

    /**
     * Writes to slot 0 through addTime, so this method and addTime set the same field. Call only
     * one of them per table.
     */
    public static void addTimestamp(FlatBufferBuilder builder, long timestamp) {
        addTime(builder, timestamp);
    }

    public static void addElapsedRealtime(FlatBufferBuilder builder, long elapsedRealtime) {
        builder.addLong(1, elapsedRealtime, 0L);
    }

    public static void addSatellites(FlatBufferBuilder builder, int satellites) {
        builder.addOffset(2, satellites, 0);
    }

    public static int endSatelliteSet(FlatBufferBuilder builder) {
        return builder.endTable();
    }

    /**
     * Satellite offsets are added last to first so that data[0] stays the first satellite.
     */
    public static int createSatellitesVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }
}
