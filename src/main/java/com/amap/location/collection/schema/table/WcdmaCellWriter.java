package com.amap.location.collection.schema.table;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Table WcdmaCell, in slot order: mcc, mnc, lac, cid, psc, signal, uarfcn, asu.
 */
public class WcdmaCellWriter {
    public static int write(FlatBufferBuilder builder, int mcc, int mnc, int lac, int cid, int psc, int signal, int uarfcn, int asu) {
        builder.startTable(8);
        builder.addInt(0, mcc, 0);
        builder.addInt(1, mnc, 0);
        builder.addInt(2, lac, 0);
        builder.addInt(3, cid, 0);
        builder.addInt(4, psc, 0);
        builder.addInt(5, signal, 0);
        builder.addInt(6, uarfcn, 0);
        builder.addInt(7, asu, 0);
        return builder.endTable();
    }
}
