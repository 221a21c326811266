/*
 * Writes one Satellite table and returns its offset. A field equal to 0 is left out of the buffer
 * and reads back as 0; for example, usedInFix 0 takes no slot.
 */
package com.amap.location.collection.schema.table;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Table Satellite, in slot order: svid, cn0, elevation, azimuth, usedInFix.
 */
public class SatelliteWriter {
    public static int write(FlatBufferBuilder builder, byte svid, byte cn0, byte elevation, short azimuth, byte usedInFix) {
        builder.startTable(5);
        builder.addByte(0, svid, 0);
        builder.addByte(1, cn0, 0);
        builder.addByte(2, elevation, 0);
        builder.addShort(3, azimuth, 0);
        builder.addByte(4, usedInFix, 0);
        return builder.endTable();
    }
}
