package com.amap.location.collection.schema.table;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Table Item, in slot order: type, data (bytes).
 */
public class UploadItemWriter {
    /**
     * The item's data as a byte vector.
     */
    public static int write(FlatBufferBuilder builder, byte[] data) {
        return builder.createByteVector(data);
    }

    public static int write(FlatBufferBuilder builder, byte type, int data) {
        builder.startTable(2);
        builder.addByte(0, type, 0);
        builder.addOffset(1, data, 0);
        return builder.endTable();
    }
}
