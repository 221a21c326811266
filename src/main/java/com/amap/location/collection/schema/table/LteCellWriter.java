package com.amap.location.collection.schema.table;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Table LteCell, in slot order: mcc, mnc, tac, ci, pci, signal, earfcn, packed signal (FpsBuilder.packSignal4), timingAdvance.
 */
public class LteCellWriter {
    public static int write(FlatBufferBuilder builder, int mcc, int mnc, int tac, int ci, int pci, int signal, int earfcn, int packedSignal, int timingAdvance) {
        builder.startTable(9);
        builder.addInt(0, mcc, 0);
        builder.addInt(1, mnc, 0);
        builder.addInt(2, tac, 0);
        builder.addInt(3, ci, 0);
        builder.addInt(4, pci, 0);
        builder.addInt(5, signal, 0);
        builder.addInt(6, earfcn, 0);
        builder.addInt(7, packedSignal, 0);
        builder.addInt(8, timingAdvance, 0);
        return builder.endTable();
    }
}
