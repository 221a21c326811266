package com.amap.location.support.signal.cell;

import com.amap.location.support.bean.cell.AmapCell;

import java.util.List;

public interface ITelephonyManager {
    /**
     * The kind of the active data connection: 2 Wi-Fi, 1 mobile, 0 none or other.
     */
    int getNetworkCoarseType();

    /**
     * MCC and MNC of the registered network, e.g. "46000"; empty when unknown.
     */
    String getNetworkOperator();

    /**
     * The cells the phone sees now; empty when it may not read them or sees none.
     */
    List<AmapCell> getCells();
}
