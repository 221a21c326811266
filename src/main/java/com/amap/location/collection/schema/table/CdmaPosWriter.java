package com.amap.location.collection.schema.table;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Table CdmaPos of a neighbor CDMA cell, in slot order: kind (2), sid, nid, bid, age (s).
 */
public class CdmaPosWriter {
    public static int write(FlatBufferBuilder builder, byte kind, int sid, int nid, int bid, short age) {
        builder.startTable(5);
        builder.addByte(0, kind, 0);
        builder.addInt(1, sid, 0);
        builder.addInt(2, nid, 0);
        builder.addInt(3, bid, 0);
        builder.addShort(4, age, 0);
        return builder.endTable();
    }
}
