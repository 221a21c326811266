package com.amap.location.collection.schema.table;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Table CellPos of a neighbor cell, in slot order: kind (1), area code, cell id, age (s).
 */
public class CellPosWriter {
    public static int write(FlatBufferBuilder builder, byte kind, int area, int cid, short age) {
        builder.startTable(4);
        builder.addByte(0, kind, 0);
        builder.addInt(1, area, 0);
        builder.addInt(2, cid, 0);
        builder.addShort(3, age, 0);
        return builder.endTable();
    }
}
