package com.amap.location.collection.schema.table;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Table NrPos of a neighbor NR cell, in slot order: kind (3), tac, nci, age (s).
 */
public class NrPosWriter {
    public static int write(FlatBufferBuilder builder, byte kind, int tac, long nci, short age) {
        builder.startTable(4);
        builder.addByte(0, kind, 0);
        builder.addInt(1, tac, 0);
        builder.addLong(2, nci, 0L);
        builder.addShort(3, age, 0);
        return builder.endTable();
    }
}
