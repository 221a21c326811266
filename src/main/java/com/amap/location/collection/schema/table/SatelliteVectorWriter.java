package com.amap.location.collection.schema.table;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Table Track, in slot order: location, satellites (a vector of Satellite), type.
 */
public class SatelliteVectorWriter {
    /**
     * The vector of the Satellite tables.
     */
    public static int write(FlatBufferBuilder builder, int[] satellites) {
        return builder.createVectorOfTables(satellites);
    }

    public static int writeTrack(FlatBufferBuilder builder, int location, int satellites, byte type) {
        builder.startTable(3);
        builder.addOffset(0, location, 0);
        builder.addOffset(1, satellites, 0);
        builder.addByte(2, type, 0);
        return builder.endTable();
    }
}
