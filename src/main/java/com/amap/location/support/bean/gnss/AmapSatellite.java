package com.amap.location.support.bean.gnss;

import com.amap.location.type.gnss.Satellite;

/**
 * One satellite of a GNSS status. The system type is the platform's constellation type (5 is
 * BeiDou); cn0 is in dB-Hz. The carrier frequency counts only when the platform has one.
 */
public class AmapSatellite extends Satellite {
    public AmapSatellite(int systemType, int svid, float cn0, boolean usedInFix, float elevation, float azimuth,
                         boolean hasEphemeris, boolean hasAlmanac, boolean hasCarrierFrequency, float carrierFrequency) {
        super(systemType, svid, cn0, usedInFix, elevation, azimuth, hasEphemeris, hasAlmanac,
                hasCarrierFrequency ? carrierFrequency : 0);
    }
}
