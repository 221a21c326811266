/*
 * Serializes one location fix together with its satellite list into a FlatBuffers track record.
 * buildTrack resets the inherited builder, writes the location table, then the satellite vector,
 * then the track table that points to both, and returns the finished bytes, or null when any step
 * throws.
 */
package com.amap.location.flatbuffer;

import com.amap.location.collection.schema.table.LocationWriter;
import com.amap.location.collection.schema.table.SatelliteVectorWriter;
import com.amap.location.collection.schema.table.SatelliteWriter;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.log.ALLog;

import java.util.List;

public class TrackBuilder extends BufferBuilderBase {

    public TrackBuilder() {
        super(500);
    }

    /**
     * This matches the fix encoding in FpsBuilder, with one addition: the average SNR attribute is
     * written as a short and defaults to 0.
     */
    private int writeLocation(AmapLocation location) {
        long btime = location.getLocationUtcTime();
        long etime = location.getLocationUtcTime();
        int lon = (int) (location.getLongitude() * 1E06);
        int lat = (int) (location.getLatitude() * 1E06);
        int alt = (int) location.getAltitude();
        int accuracy = (int) location.getAccuracy();
        int speed = (int) location.getSpeed();
        short bearing = (short) location.getBearing();
        byte satCnt = (byte) location.getOptAttrInt("satelliteCount", 0);
        short aveSnr = (short) location.getOptAttrInt("aveSnr", 0);
        return LocationWriter.write(
                this.builder,
                etime,
                btime,
                lon,
                lat,
                alt,
                accuracy,
                speed,
                bearing,
                satCnt,
                aveSnr
        );
    }

    /**
     * The list must be non-null, and an empty list writes an empty vector. Values are rounded to
     * the nearest integer before narrowing, so a cn0 of 35.6 becomes 36. Azimuth is kept as a
     * short because values up to 359 do not fit in a byte.
     */
    private int writeSatellites(List<AmapSatellite> satellites) {
        int satCnt = satellites.size();
        int[] satellitePos = new int[satCnt];
        for (int i = 0; i < satCnt; i++) {
            AmapSatellite satellite = satellites.get(i);
            byte svid = (byte) satellite.getSvid();
            byte cnr = (byte) Math.round(satellite.getCn0());
            byte elevation = (byte) Math.round(satellite.getElevation());
            short azimuth = (short) Math.round(satellite.getAzimuth());
            byte usedInFix = (byte) (satellite.isUsedInFix() ? 1 : 0);
            satellitePos[i] = SatelliteWriter.write(
                    this.builder,
                    svid,
                    cnr,
                    elevation,
                    azimuth,
                    usedInFix
            );
        }
        return SatelliteVectorWriter.write(this.builder, satellitePos);
    }

    /**
     * The location and satellite offsets are both created before writeTrack, which references them
     * along with the caller's type byte. A null satellite list throws inside the try, so the
     * method returns null.
     */
    public byte[] buildTrack(AmapLocation location, List<AmapSatellite> satellites, byte type) {
        byte[] result = null;
        reset();
        try {
            int locPos = writeLocation(location);
            int satellitesPos = writeSatellites(satellites);
            int trackPos = SatelliteVectorWriter.writeTrack(this.builder, locPos, satellitesPos, type);
            this.builder.finish(trackPos);
            result = this.builder.sizedByteArray();
        } catch (Throwable e) {
            ALLog.e("trackbld", e);
        }
        return result;
    }
}
