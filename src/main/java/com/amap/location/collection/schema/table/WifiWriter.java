package com.amap.location.collection.schema.table;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Table Wifi, in slot order: main (the connected one), mac, rssi, ssid, freshness (s), frequency.
 */
public class WifiWriter {
    public static int write(FlatBufferBuilder builder, boolean main, long mac, short rssi, int ssid, short freshness, short frequency) {
        builder.startTable(6);
        builder.addBoolean(0, main, false);
        builder.addLong(1, mac, 0L);
        builder.addShort(2, rssi, 0);
        builder.addOffset(3, ssid, 0);
        builder.addShort(4, freshness, 0);
        builder.addShort(5, frequency, 0);
        return builder.endTable();
    }
}
