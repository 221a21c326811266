package com.amap.location.collection.schema.table;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Table CdmaCell, in slot order: sid, nid, bid, latitude, longitude, signal, asu.
 */
public class CdmaCellWriter {
    /**
     * A cell read through the old API, without asu.
     */
    public static int write(FlatBufferBuilder builder, int sid, int nid, int bid, int latitude, int longitude, int signal) {
        return write(builder, sid, nid, bid, latitude, longitude, signal, 0);
    }

    public static int write(FlatBufferBuilder builder, int sid, int nid, int bid, int latitude, int longitude, int signal, int asu) {
        builder.startTable(7);
        builder.addInt(0, sid, 0);
        builder.addInt(1, nid, 0);
        builder.addInt(2, bid, 0);
        builder.addInt(3, latitude, 0);
        builder.addInt(4, longitude, 0);
        builder.addInt(5, signal, 0);
        builder.addInt(6, asu, 0);
        return builder.endTable();
    }
}
