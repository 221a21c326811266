package com.amap.location.collection.schema.table;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Table NeighborCell, in slot order: posType (1 CellPos, 2 CdmaPos, 3 NrPos, 0 none) and its table.
 */
public class CellEntryWriter {
    public static int write(FlatBufferBuilder builder, byte posType, int pos) {
        builder.startTable(2);
        builder.addByte(0, posType, 0);
        builder.addOffset(1, pos, 0);
        return builder.endTable();
    }
}
