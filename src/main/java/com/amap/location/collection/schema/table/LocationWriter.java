package com.amap.location.collection.schema.table;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Table Location, in slot order: etime, btime (ms), lon, lat (micro-degrees), alt, accuracy (m), speed, bearing, satelliteCount, aveSnr.
 */
public class LocationWriter {
    /**
     * A fix without the satellites' average SNR.
     */
    public static int write(FlatBufferBuilder builder, long etime, long btime, int lon, int lat, int alt, int accuracy, int speed, short bearing, byte satelliteCount) {
        return write(builder, etime, btime, lon, lat, alt, accuracy, speed, bearing, satelliteCount, (short) 0);
    }

    public static int write(FlatBufferBuilder builder, long etime, long btime, int lon, int lat, int alt, int accuracy, int speed, short bearing, byte satelliteCount, short aveSnr) {
        builder.startTable(10);
        builder.addLong(0, etime, 0L);
        builder.addLong(1, btime, 0L);
        builder.addInt(2, lon, 0);
        builder.addInt(3, lat, 0);
        builder.addInt(4, alt, 0);
        builder.addInt(5, accuracy, 0);
        builder.addInt(6, speed, 0);
        builder.addShort(7, bearing, 0);
        builder.addByte(8, satelliteCount, 0);
        builder.addShort(9, aveSnr, 0);
        return builder.endTable();
    }
}
