package com.amap.location.support.signal.cell;

public interface ITelephonyManager {
    /**
     * The kind of the active data connection: 2 Wi-Fi, 1 mobile, 0 none or other.
     */
    int getNetworkCoarseType();

    /**
     * MCC and MNC of the registered network, e.g. "46000"; empty when unknown.
     */
    String getNetworkOperator();
}
