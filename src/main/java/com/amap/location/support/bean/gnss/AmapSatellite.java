package com.amap.location.support.bean.gnss;

/**
 * One satellite of a GNSS status. The system type is the platform's constellation type (5 is
 * BeiDou); cn0 is in dB-Hz.
 */
public class AmapSatellite {
    private final int systemType;
    private final int svid;
    private final float cn0;
    private final boolean usedInFix;
    private final float elevation;
    private final float azimuth;
    private final boolean hasEphemeris;
    private final boolean hasAlmanac;
    private final boolean hasCarrierFrequency;
    private final float carrierFrequency;

    public AmapSatellite(int systemType, int svid, float cn0, boolean usedInFix, float elevation, float azimuth,
                         boolean hasEphemeris, boolean hasAlmanac, boolean hasCarrierFrequency, float carrierFrequency) {
        this.systemType = systemType;
        this.svid = svid;
        this.cn0 = cn0;
        this.usedInFix = usedInFix;
        this.elevation = elevation;
        this.azimuth = azimuth;
        this.hasEphemeris = hasEphemeris;
        this.hasAlmanac = hasAlmanac;
        this.hasCarrierFrequency = hasCarrierFrequency;
        this.carrierFrequency = carrierFrequency;
    }

    public int getSystemType() {
        return systemType;
    }

    public float getCn0() {
        return cn0;
    }

    public boolean isUsedInFix() {
        return usedInFix;
    }

    public int getSvid() {
        return svid;
    }

    public float getElevation() {
        return elevation;
    }

    public float getAzimuth() {
        return azimuth;
    }
}
