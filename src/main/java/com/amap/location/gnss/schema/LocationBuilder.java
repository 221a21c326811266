/*
 * Writes a fix as a seven-slot FlatBuffers table in one call and returns its offset for a report's
 * location fields.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * A fix as the reports store it without its arrival times.
 */
public class LocationBuilder {
    public static int createLocation(FlatBufferBuilder builder, long time, double longitude, double latitude, float accuracy, float speed, int provider, int cacheType) {
        builder.startTable(7);
        builder.addLong(0, time, 0L);
        builder.addDouble(1, longitude, 0.0);
        builder.addDouble(2, latitude, 0.0);
        builder.addFloat(3, accuracy, 0f);
        builder.addFloat(4, speed, 0f);
        // Provider and cache type are offset fields, so the objects they point to must be built
        // before this method starts the table. An offset of 0 leaves them out.
        builder.addOffset(5, provider, 0);
        builder.addOffset(6, cacheType, 0);
        return builder.endTable();
    }
}
