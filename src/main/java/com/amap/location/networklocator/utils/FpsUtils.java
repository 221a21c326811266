/*
 * Helper functions for building a cell fingerprint and for querying device radio state through
 * AmapContext's signal manager. buildFps is the main path: it filters and normalizes raw cells and
 * copies signal strength from the previous fingerprint's main cell where the new value is 99. It
 * then chooses a main cell, fills in a missing MCC/MNC, sorts the cells by cell id with the shared
 * comparator and passes the list to the age estimator before returning.
 */
package com.amap.location.networklocator.utils;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellNr;
import com.amap.location.support.bean.cell.AmapCellWcdma;
import com.amap.location.support.fpsage.AgeEstimatorManager;
import com.amap.location.support.util.TextUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FpsUtils {
    private static CellIdComparator cellIdComparator = new CellIdComparator();

    public static boolean isScreenOn() {
        return AmapContext.getSignalManager().getPhoneStat().isScreenOn();
    }

    public static boolean isWifiAvailable() {
        return AmapContext.getSignalManager().getWifi().isWifiEnabled()
                || AmapContext.getSignalManager().getWifi().isScanAlwaysAvailable();
    }

    /**
     * Returns false only when there is no main cell, there are fewer than two wifis, and the main
     * wifi is null, has a MAC of zero or less, or duplicates the single listed wifi. For example,
     * no main cell, one listed wifi and a distinct positive main-wifi MAC gives true. fps.wifis
     * must be non-null; get(0) is reached only when its size is 1.
     */
    public static boolean isWifiOnly(AmapFps fps) {
        if ((fps.mainCell == null && fps.wifis.size() < 2) &&
                (fps.mainWifi == null || fps.mainWifi.mac <= 0 || fps.wifis.size() != 1 || fps.mainWifi.mac == fps.wifis.get(0).mac)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The range 0 to 32767 inclusive is the non-negative range of a short, so values that pass
     * here survive the short casts in buildFps unchanged.
     */
    public static boolean isShortRange(int id) {
        return id >= 0 && id <= 32767;
    }

    public static boolean isAirplaneMode() {
        return AmapContext.getSignalManager().getPhoneStat().isAirplaneModeOn();
    }

    /**
     * Filters cells, picks the main cell, sorts by cell id and feeds the result to the age
     * estimator. lastFps is used only to fill in signal strength.
     */
    public static AmapFps buildFps(List<AmapCell> cellList, AmapFps lastFps) {
        AmapCell lastOwnCell;
        AmapFps fps = new AmapFps();
        fps.cellUpdateSystemTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        String networkOp = AmapContext.getSignalManager().getTelephony().getNetworkOperator();
        if (!TextUtils.isEmpty(networkOp)) {
            fps.networkOperator = networkOp;
        }
        if (cellList != null) {
            for (AmapCell cell : cellList) {
                if (cell == null) {
                    continue;
                }
                // New-API or invalid cells go through per-type rules; valid old-API cells skip
                // those rules and are kept directly.
                if (cell.newApi || !cell.valid()) {
                    if (cell instanceof AmapCellGsm) {
                        AmapCellGsm gsm = (AmapCellGsm) cell;
                        // An invalid cell passes only with an in-range bsic, so the clamp to 32767
                        // can change only valid cells. For example, a valid cell with bsic -1 is
                        // kept with bsic 32767.
                        if (gsm.valid() || isShortRange(gsm.bsic)) {
                            int bsic = gsm.bsic;
                            if (bsic < 0 || bsic > 32767) {
                                bsic = 32767;
                            }
                            gsm.bsic = (short) bsic;
                            fps.cells.add(cell);
                        }
                    } else if (cell instanceof AmapCellCdma) {
                        if (cell.valid()) {
                            fps.cells.add(cell);
                        }
                    } else if (cell instanceof AmapCellWcdma) {
                        AmapCellWcdma wcdma = (AmapCellWcdma) cell;
                        if (wcdma.valid() || isShortRange(wcdma.psc)) {
                            int psc = wcdma.psc;
                            if (psc < 0 || psc > 32767) {
                                psc = 32767;
                            }
                            wcdma.psc = (short) psc;
                            // An invalid WCDMA cell kept for its psc gets lastUpdateUtcMills set
                            // to -1; the LTE branch does the same.
                            if (!wcdma.valid()) {
                                wcdma.lastUpdateUtcMills = -1L;
                            }
                            fps.cells.add(cell);
                        }
                    } else if (cell instanceof AmapCellLte) {
                        AmapCellLte lte = (AmapCellLte) cell;
                        if (lte.valid() || isShortRange(lte.pci)) {
                            int pci = lte.pci;
                            if (pci < 0 || pci > 32767) {
                                pci = 32767;
                            }
                            lte.pci = (short) pci;
                            if (!lte.valid()) {
                                lte.lastUpdateUtcMills = -1L;
                            }
                            fps.cells.add(cell);
                        }
                    } else if (!(cell instanceof AmapCellNr)) {
                        continue;
                    } else {
                        AmapCellNr cellnr = (AmapCellNr) cell;
                        if (cellnr.valid() || isShortRange(cellnr.pci)) {
                            fps.cells.add(cell);
                        }
                    }
                } else {
                    // A strength of 99 is replaced by the previous main cell's value only when
                    // that cell was old-API and its own strength was not 99.
                    if (cell.signalStrength == 99 && lastFps != null && (lastOwnCell = lastFps.mainCell) != null && !lastOwnCell.newApi &&
                            (lastOwnCell.signalStrength != 99)) {
                        cell.signalStrength = lastOwnCell.signalStrength;
                    }
                    fps.cells.add(cell);
                }
            }
        }
        int level = 0;

        // Only cells flagged main are considered, in input order before sorting. The first old-API
        // main cell wins and ends the loop, even if new-API cells were already picked. Among
        // new-API main cells the ranking is NR, GSM, LTE, WCDMA, CDMA, and the first cell of the
        // highest type is kept; for example, main LTE followed by main NR gives NR.
        for (AmapCell cell : fps.cells) {
            if (!cell.main) {
                continue;
            }
            if (!cell.newApi) {
                fps.mainCell = cell;
                break;
            }
            if (cell instanceof AmapCellCdma && level < 1) {
                fps.mainCell = cell;
                level = 1;
            }
            if (cell instanceof AmapCellWcdma && level < 2) {
                fps.mainCell = cell;
                level = 2;
            }
            if (cell instanceof AmapCellLte && level < 3) {
                fps.mainCell = cell;
                level = 3;
            }
            if (cell instanceof AmapCellGsm && level < 4) {
                fps.mainCell = cell;
                level = 4;
            }
            if (cell instanceof AmapCellNr && level < 5) {
                fps.mainCell = cell;
                level = 5;
            }
        }

        // Old-API main cell without MCC/MNC: take them from the first new-API cell with the same area and cell id
        if (fps.mainCell != null && fps.mainCell.getMccInt() == 65535 && fps.mainCell.getMncInt() == 65535 && !fps.mainCell.newApi && !(fps.mainCell instanceof AmapCellCdma)) {
            for (AmapCell temp : fps.cells) {
                // CDMA cells neither receive nor supply the MCC/MNC here.
                if (temp.newApi && !(temp instanceof AmapCellCdma) &&
                        temp.getAreaID() == fps.mainCell.getAreaID() && temp.getCellID() == fps.mainCell.getCellID()) {
                    fps.mainCell.setMccInt(temp.getMccInt());
                    fps.mainCell.setMncInt(temp.getMncInt());
                    break;
                }
            }
            // Both exits sort and update the age estimator in the same way, so the returned cells
            // are always in ascending cell-id order.
            Collections.sort(fps.cells, cellIdComparator);
            AgeEstimatorManager.getInstance().updateCell(fps.cells);
            return fps;
        }
        Collections.sort(fps.cells, cellIdComparator);
        AgeEstimatorManager.getInstance().updateCell(fps.cells);
        return fps;
    }

    /**
     * A raw Comparator whose compare casts both arguments to AmapCell, so it can only be used on
     * lists of cells.
     */
    private static class CellIdComparator implements Comparator {
        private CellIdComparator() {
        }

        public int compareCellId(AmapCell lhs, AmapCell rhs) {
            return Long.compare(lhs.getCellID(), rhs.getCellID());
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareCellId((AmapCell) o1, (AmapCell) o2);
        }
    }
}
