/*
 * Writes one sensor sample slot as a three-slot table. The values vector must be built with
 * createValuesVector before createSvTable is called.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * The state of one sensor sample slot: its kind, id and values.
 */
public class SvTable {
    public static int createSvTable(FlatBufferBuilder builder, int type, long id, int values) {
        builder.startTable(3);
        builder.addInt(0, type, 0);
        builder.addLong(1, id, 0L);
        builder.addOffset(2, values, 0);
        return builder.endTable();
    }

    /**
     * Floats take 4 bytes each and are added from the end, so {1f, 2f} reads back 1, then 2.
     */
    public static int createValuesVector(FlatBufferBuilder builder, float[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addFloat(data[i]);
        }
        return builder.endVector();
    }
}
