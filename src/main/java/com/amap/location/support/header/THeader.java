package com.amap.location.support.header;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Table THeader, the sender of an upload, in slot order: productId, packageName, productVersion,
 * systemVersion, adiu, tid, diu, imsi, mac, manufacturer, deviceMode, license, mapkey.
 */
public class THeader {
    public static int createTHeader(FlatBufferBuilder builder, byte productId, int packageName, int productVersion,
            byte systemVersion, int adiu, int tid, int diu, int imsi, long mac, int manufacturer, int deviceMode,
            int license, int mapkey) {
        builder.startTable(13);
        builder.addByte(0, productId, 0);
        builder.addOffset(1, packageName, 0);
        builder.addOffset(2, productVersion, 0);
        builder.addByte(3, systemVersion, 0);
        builder.addOffset(4, adiu, 0);
        builder.addOffset(5, tid, 0);
        builder.addOffset(6, diu, 0);
        builder.addOffset(7, imsi, 0);
        builder.addLong(8, mac, 0L);
        builder.addOffset(9, manufacturer, 0);
        builder.addOffset(10, deviceMode, 0);
        builder.addOffset(11, license, 0);
        builder.addOffset(12, mapkey, 0);
        return builder.endTable();
    }
}
