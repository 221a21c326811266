/*
 * Builds the table for one batch of raw GNSS measurements, in two field layouts that share one
 * four-slot table. Create the measurements vector and the clock table first, because FlatBuffers
 * cannot open a table while another object is in progress. Then call start, the add methods and
 * end, in that order, on the same builder.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * A batch of raw measurements: the collector's EventList (time, elapsed realtime) and the
 * reports' Event (unix time, tick time), each with its measurements and clock in the same slots.
 */
public class EventListBuilder {
    /**
     * Slots 0 and 1 hold the two times, slot 2 the measurements vector and slot 3 the clock table.
     */
    public static void startEventList(FlatBufferBuilder builder) {
        builder.startTable(4);
    }

    public static void addTime(FlatBufferBuilder builder, long time) {
        builder.addLong(0, time, 0L);
    }

    public static void addElapsedRealtime(FlatBufferBuilder builder, long elapsedRealtime) {
        builder.addLong(1, elapsedRealtime, 0L);
    }

    public static void addMeasurements(FlatBufferBuilder builder, int measurements) {
        builder.addOffset(2, measurements, 0);
    }

    public static void addClock(FlatBufferBuilder builder, int clock) {
        builder.addOffset(3, clock, 0);
    }

    public static int endEventList(FlatBufferBuilder builder) {
        return builder.endTable();
    }

    /**
     * Opens the same four slots as startEventList, and addMeasurements and addClock fill slots 2
     * and 3 here too.
     */
    public static void startEvent(FlatBufferBuilder builder) {
        builder.startTable(4);
    }

    public static void addUnixTimeMillis(FlatBufferBuilder builder, long unixTimeMillis) {
        builder.addLong(0, unixTimeMillis, 0L);
    }

    public static void addTickTime(FlatBufferBuilder builder, long tickTime) {
        builder.addLong(1, tickTime, 0L);
    }

    public static int endEvent(FlatBufferBuilder builder) {
        return builder.endTable();
    }

    /**
     * Offsets are pushed from last to first because the builder grows backwards, so data[0]
     * becomes element 0. An empty array gives an empty vector.
     */
    public static int createMeasurementsVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }
}
