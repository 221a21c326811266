package com.amap.location.type.gnss;

/**
 * One satellite in view: its constellation (system type) and id, signal strength (C/N0 dB-Hz),
 * position in the sky (degrees), whether the last fix used it, whether its ephemeris and almanac
 * are known, and its carrier frequency (Hz, 0 when unknown).
 */
public class Satellite {
    private final int systemType;
    private final int svid;
    private final float cn0;
    private final boolean usedInFix;
    private final float elevation;
    private final float azimuth;
    private final boolean hasEphemeris;
    private final boolean hasAlmanac;
    private final float carrierFrequencyHz;

    public Satellite(int systemType, int svid, float cn0, boolean usedInFix, float elevation, float azimuth,
                     boolean hasEphemeris, boolean hasAlmanac, float carrierFrequencyHz) {
        this.systemType = systemType;
        this.svid = svid;
        this.cn0 = cn0;
        this.usedInFix = usedInFix;
        this.elevation = elevation;
        this.azimuth = azimuth;
        this.hasEphemeris = hasEphemeris;
        this.hasAlmanac = hasAlmanac;
        this.carrierFrequencyHz = carrierFrequencyHz;
    }

    public int getSystemType() {
        return systemType;
    }

    public int getSvid() {
        return svid;
    }

    public float getCn0() {
        return cn0;
    }

    public boolean isUsedInFix() {
        return usedInFix;
    }

    public float getElevation() {
        return elevation;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public boolean isHasEphemeris() {
        return hasEphemeris;
    }

    public boolean isHasAlmanac() {
        return hasAlmanac;
    }

    public float getCarrierFrequencyHz() {
        return carrierFrequencyHz;
    }
}
