package com.amap.location.collection.schema.table;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Table Upload, in slot order: header (THeader bytes), extra (bytes), items (a vector of Item).
 */
public class UploadRootWriter {
    /**
     * The header as a byte vector.
     */
    public static int write(FlatBufferBuilder builder, byte[] header) {
        return builder.createByteVector(header);
    }

    /**
     * The vector of the Item tables.
     */
    public static int write(FlatBufferBuilder builder, int[] items) {
        return builder.createVectorOfTables(items);
    }

    public static int writeExtra(FlatBufferBuilder builder, byte[] extra) {
        return builder.createByteVector(extra);
    }

    public static int write(FlatBufferBuilder builder, int header, int extra, int items) {
        builder.startTable(3);
        builder.addOffset(0, header, 0);
        builder.addOffset(1, extra, 0);
        builder.addOffset(2, items, 0);
        return builder.endTable();
    }
}
