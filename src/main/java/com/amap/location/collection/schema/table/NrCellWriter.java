package com.amap.location.collection.schema.table;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Table NrCell, in slot order: mcc, mnc, tac, pci, nci, signal, packed signal (FpsBuilder.packSignal3), nrarfcn.
 */
public class NrCellWriter {
    public static int write(FlatBufferBuilder builder, int mcc, int mnc, int tac, int pci, long nci, int signal, int packedSignal, int nrarfcn) {
        builder.startTable(8);
        builder.addInt(0, mcc, 0);
        builder.addInt(1, mnc, 0);
        builder.addInt(2, tac, 0);
        builder.addInt(3, pci, 0);
        builder.addLong(4, nci, 0L);
        builder.addInt(5, signal, 0);
        builder.addInt(6, packedSignal, 0);
        builder.addInt(7, nrarfcn, 0);
        return builder.endTable();
    }
}
