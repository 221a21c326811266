package com.amap.location.collection.schema.table;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Table CellRecord, in slot order: main, newApi, age (s), cellType (1 GSM, 2 CDMA, 3 LTE, 4 WCDMA, 5 NR) and the cell's table.
 */
public class CellRecordWriter {
    public static int write(FlatBufferBuilder builder, byte main, byte newApi, short age, byte cellType, int cell) {
        builder.startTable(5);
        builder.addByte(0, main, 0);
        builder.addByte(1, newApi, 0);
        builder.addShort(2, age, 0);
        builder.addByte(3, cellType, 0);
        builder.addOffset(4, cell, 0);
        return builder.endTable();
    }
}
