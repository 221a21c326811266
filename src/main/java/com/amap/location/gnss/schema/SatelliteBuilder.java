/*
 * Writes one satellite's state as a nine-slot table in one call. The three flags are bytes whose
 * default is 0, so a 0 flag is left out.
 */
package com.amap.location.gnss.schema;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * The satellite table of the reports.
 */
public class SatelliteBuilder {
    public static int createSatellite(FlatBufferBuilder builder, byte usedInFix, int svid, float cn0, float elevation, float azimuth, int systemType, byte hasEphemeris, byte hasAlmanac, float carrierFrequencyHz) {
        builder.startTable(9);
        builder.addByte(0, usedInFix, 0);
        builder.addInt(1, svid, 0);
        // C/N0, elevation, azimuth and carrier frequency are 32-bit floats.
        builder.addFloat(2, cn0, 0f);
        builder.addFloat(3, elevation, 0f);
        builder.addFloat(4, azimuth, 0f);
        builder.addInt(5, systemType, 0);
        builder.addByte(6, hasEphemeris, 0);
        builder.addByte(7, hasAlmanac, 0);
        builder.addFloat(8, carrierFrequencyHz, 0f);
        return builder.endTable();
    }
}
