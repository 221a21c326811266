/*
 * Hears cell changes: the cell list, three signal-strength values, and data-connection changes,
 * which carry no arguments.
 */
package com.amap.location.support.signal.cell;

import com.amap.location.support.bean.cell.AmapCell;

import java.util.List;

public interface AmapCellListener {
    void onCellInfoChanged(List<AmapCell> cells);

    void onSignalStrengthsChanged(int signal1, int signal2, int signal3);

    void onDataConnectionStateChanged();
}
