package com.amap.location.collection.schema.table;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Table WifiList: wifis, a vector of Wifi.
 */
public class WifiVectorWriter {
    /**
     * The vector of the Wifi tables.
     */
    public static int write(FlatBufferBuilder builder, int[] wifis) {
        return builder.createVectorOfTables(wifis);
    }

    /**
     * The WifiList around that vector.
     */
    public static int write(FlatBufferBuilder builder, int wifis) {
        builder.startTable(1);
        builder.addOffset(0, wifis, 0);
        return builder.endTable();
    }
}
