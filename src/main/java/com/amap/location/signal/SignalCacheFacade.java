/*
 * Converts platform Wi-Fi and cell scan results into uniform samples, each with a long key, a
 * signal value and a time. It feeds them to the SignalHistoryCache singleton and exposes its age
 * lookups. Every public static method is synchronized on the class, so conversions and updates run
 * one at a time. Each add call that yields at least one sample replaces that kind's history with
 * the keys from the list just given.
 */
package com.amap.location.signal;

import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellNr;
import com.amap.location.support.bean.cell.AmapCellWcdma;
import com.amap.location.support.bean.wifi.AmapWifi;

import java.util.ArrayList;
import java.util.List;

public class SignalCacheFacade {

    /**
     * Wi-Fi sample: the key is the MAC value as given and the signal is the RSSI.
     */
    public static class WifiSignal implements SignalSample {
        private long mac;
        private int rssi;
        private long timeMillis;

        WifiSignal(long mac, int rssi, long timeMillis) {
            this.mac = mac;
            this.rssi = rssi;
            this.timeMillis = timeMillis;
        }

        @Override
        public long getKey() {
            return mac;
        }

        @Override
        public int getSignal() {
            return rssi;
        }

        @Override
        public long getTime() {
            return timeMillis;
        }
    }

    /**
     * Cell sample: the key is rebuilt on each call from area code and cell id, so cells of
     * different radio types with the same pair map to one history entry.
     */
    public static class CellSignal implements SignalSample {
        private int areaCode;
        private int cellId;
        private int signal;
        private long timeMillis;

        CellSignal(int areaCode, int cellId, int signal, long timeMillis) {
            this.areaCode = areaCode;
            this.cellId = cellId;
            this.signal = signal;
            this.timeMillis = timeMillis;
        }

        @Override
        public long getKey() {
            return packKey(areaCode, cellId);
        }

        @Override
        public int getSignal() {
            return signal;
        }

        @Override
        public long getTime() {
            return timeMillis;
        }
    }

    /**
     * Masking to 32 bits stops sign extension: packKey(1, -1) gives 0x00000001FFFFFFFF and
     * packKey(-1, 0) gives 0xFFFFFFFF00000000.
     */
    public static long packKey(int high, int low) {
        long x = high & 0xFFFFFFFFL;
        long y = low & 0xFFFFFFFFL;
        return (x << 32) | y;
    }

    // cell

    public synchronized static short getCellAge(long key) {
        // Returns 0 for an unknown key and otherwise a signed age in seconds from the cache.
        return SignalHistoryCache.getInstance().getCellAge(key);
    }

    public synchronized static void clearAll() {
        SignalHistoryCache.getInstance().clear();
    }

    public synchronized static void addCells(List<AmapCell> cells) {
        if (cells == null || cells.isEmpty()) {
            return;
        }

        // Cell subclasses not matched below are skipped. If none match, the list stays empty and
        // the cache update returns without touching the history.
        List<SignalSample> samples = new ArrayList<SignalSample>(cells.size());
        for (AmapCell cell : cells) {
            if (cell instanceof AmapCellGsm) {
                AmapCellGsm cellGsm = (AmapCellGsm) cell;
                samples.add(new CellSignal(cellGsm.lac, cellGsm.cid, cellGsm.signalStrength, cellGsm.lastUpdateUtcMills));
            } else if (cell instanceof AmapCellLte) {
                AmapCellLte cellLte = (AmapCellLte) cell;
                samples.add(new CellSignal(cellLte.tac, cellLte.ci, cellLte.signalStrength, cellLte.lastUpdateUtcMills));
            } else if (cell instanceof AmapCellWcdma) {
                AmapCellWcdma cellWcdma = (AmapCellWcdma) cell;
                samples.add(new CellSignal(cellWcdma.lac, cellWcdma.cid, cellWcdma.signalStrength, cellWcdma.lastUpdateUtcMills));
            } else if (cell instanceof AmapCellCdma) {
                AmapCellCdma cellCdma = (AmapCellCdma) cell;
                // CDMA uses nid as the area part and bid as the cell part.
                samples.add(new CellSignal(cellCdma.nid, cellCdma.bid, cellCdma.signalStrength, cellCdma.lastUpdateUtcMills));
            } else if (cell instanceof AmapCellNr) {
                AmapCellNr cellNr = (AmapCellNr) cell;
                // The cast keeps only the low 32 bits of nci for the key.
                samples.add(new CellSignal(cellNr.tac, (int) cellNr.nci, cellNr.signalStrength, cellNr.lastUpdateUtcMills));
            }
        }
        SignalHistoryCache.getInstance().updateCells(samples);
    }

    // wifi

    public synchronized static short getWifiAge(long key) {
        return SignalHistoryCache.getInstance().getWifiAge(key);
    }

    public synchronized static void addWifis(List<AmapWifi> wifis) {
        if (wifis == null || wifis.isEmpty()) {
            return;
        }

        List<SignalSample> samples = new ArrayList<SignalSample>(wifis.size());
        for (AmapWifi wifi : wifis) {
            // A MAC listed twice ends up with the later sample's signal.
            samples.add(new WifiSignal(wifi.mac, wifi.rssi, wifi.lastUpdateUtcMills));
        }
        SignalHistoryCache.getInstance().updateWifis(samples);
    }
}
