package com.amap.location.collection.schema.table;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Table GsmCell, in slot order: mcc, mnc, lac, cid, signal, arfcn, bsic, asu, psc, timingAdvance.
 */
public class GsmCellWriter {
    /**
     * A cell read through the old API: its area, id, signal and psc only.
     */
    public static int write(FlatBufferBuilder builder, int lac, int cid, int signal, int psc) {
        builder.startTable(10);
        builder.addInt(2, lac, 0);
        builder.addInt(3, cid, 0);
        builder.addInt(4, signal, 0);
        builder.addInt(8, psc, 0);
        return builder.endTable();
    }

    public static int write(FlatBufferBuilder builder, int mcc, int mnc, int lac, int cid, int signal, int arfcn, int bsic, int asu, int psc, int timingAdvance) {
        builder.startTable(10);
        builder.addInt(0, mcc, 0);
        builder.addInt(1, mnc, 0);
        builder.addInt(2, lac, 0);
        builder.addInt(3, cid, 0);
        builder.addInt(4, signal, 0);
        builder.addInt(5, arfcn, 0);
        builder.addInt(6, bsic, 0);
        builder.addInt(7, asu, 0);
        builder.addInt(8, psc, 0);
        builder.addInt(9, timingAdvance, 0);
        return builder.endTable();
    }
}
