/*
 * Writes the Fps root: call start, then any of the setters, then end, which returns its offset.
 * Child tables must be finished before start, and an offset of 0 leaves that slot out.
 */
package com.amap.location.collection.schema.table;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Table Fps, in slot order: location, cells (CellList), wifi (WifiList).
 */
public class FpsRootWriter {
    public static void start(FlatBufferBuilder builder) {
        builder.startTable(3);
    }

    public static void setLocation(FlatBufferBuilder builder, int location) {
        builder.addOffset(0, location, 0);
    }

    public static void setCells(FlatBufferBuilder builder, int cells) {
        builder.addOffset(1, cells, 0);
    }

    public static void setWifi(FlatBufferBuilder builder, int wifi) {
        builder.addOffset(2, wifi, 0);
    }

    public static int end(FlatBufferBuilder builder) {
        return builder.endTable();
    }
}
