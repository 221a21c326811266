/*
 * Writes a fix with its arrival times as a twelve-slot table in one call and returns the offset.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * A fix with the wall-clock and elapsed-realtime times it arrived at.
 */
public class LocationTimeTable {
    public static int createLocationTimeTable(FlatBufferBuilder builder, long currentTime, long elapsedRealtime, long time, int provider, double longitude, double latitude, double altitude, float accuracy, float speed, float bearing, long tickTime, int subType) {
        builder.startTable(12);
        // Slots 0 and 1 hold the wall-clock and elapsed-realtime arrival times and slot 2 holds
        // the fix's own time. Any of them equal to 0 is left out.
        builder.addLong(0, currentTime, 0L);
        builder.addLong(1, elapsedRealtime, 0L);
        builder.addLong(2, time, 0L);
        // Provider is an offset that must be built before this call, while subType in slot 11 is
        // an inline int.
        builder.addOffset(3, provider, 0);
        builder.addDouble(4, longitude, 0.0);
        builder.addDouble(5, latitude, 0.0);
        builder.addDouble(6, altitude, 0.0);
        builder.addFloat(7, accuracy, 0f);
        builder.addFloat(8, speed, 0f);
        builder.addFloat(9, bearing, 0f);
        builder.addLong(10, tickTime, 0L);
        builder.addInt(11, subType, 0);
        return builder.endTable();
    }
}
