/*
 * Reads the network type, the operator code and the cell list from Android's ConnectivityManager
 * and TelephonyManager, fetching each service afresh on every call. Each method catches any
 * exception, logs it with tag "systelprd" and returns a neutral value (0, an empty string or an
 * empty list) in place of throwing.
 */
package com.amap.location.signal.impl.bluetooth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.amap.location.signal.impl.scan.CellWifiConverter;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.cell.ITelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts the platform's connectivity and telephony services to ITelephonyManager.
 */
public class SysTelephonyManager implements ITelephonyManager {
    /**
     * AmapContext must be initialised first; before that the context is null and the calls below
     * fall into their catch blocks.
     */
    private static Context context() {
        return (Context) AmapContext.getContext();
    }

    @Override
    public int getNetworkCoarseType() {
        try {
            NetworkInfo info = ((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // Codes: 2 for connected Wi-Fi, 1 for connected mobile, and 0 for no network, a
            // disconnected one, any other type or an error.
            if (info != null && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    return 2;
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return 1;
                }
            }
        } catch (Exception e) {
            ALLog.w("systelprd", "", e);
        }
        return 0;
    }

    @Override
    public String getNetworkOperator() {
        try {
            String operator = ((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
            // A null operator becomes "", so callers can use the result without a null check.
            return operator == null ? "" : operator;
        } catch (Exception e) {
            ALLog.w("systelprd", "", e);
            return "";
        }
    }

    /**
     * The CellInfo API's cells, or the legacy API's serving cell when that gives none.
     */
    @Override
    public List<AmapCell> getCells() {
        try {
            TelephonyManager telephony = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            // A null or empty result from this conversion falls through to the legacy serving-cell
            // path.
            List<AmapCell> cells = CellWifiConverter.cellInfosToCells(telephony.getAllCellInfo(), getNetworkOperator());
            if (cells != null && !cells.isEmpty()) {
                return cells;
            }
            // The middle argument is null here; whatever the converter returns, possibly empty, is
            // the answer.
            return CellWifiConverter.locationToCells(telephony.getCellLocation(), null, getNetworkOperator());
        } catch (Exception e) {
            ALLog.w("systelprd", "", e);
            return new ArrayList<>();
        }
    }
}
