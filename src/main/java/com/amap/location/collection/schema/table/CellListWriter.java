package com.amap.location.collection.schema.table;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Table CellList, in slot order: tag, type, cells (a vector of CellRecord) and neighbors (a vector of NeighborCell).
 */
public class CellListWriter {
    /**
     * The vector of the main cells' CellRecord tables.
     */
    public static int write(FlatBufferBuilder builder, int[] records) {
        return builder.createVectorOfTables(records);
    }

    /**
     * The vector of the neighbor cells' NeighborCell tables.
     */
    public static int writeNeighbors(FlatBufferBuilder builder, int[] neighbors) {
        return builder.createVectorOfTables(neighbors);
    }

    public static int write(FlatBufferBuilder builder, int tag, byte type, int cells, int neighbors) {
        builder.startTable(4);
        builder.addOffset(0, tag, 0);
        builder.addByte(1, type, 0);
        builder.addOffset(2, cells, 0);
        builder.addOffset(3, neighbors, 0);
        return builder.endTable();
    }
}
