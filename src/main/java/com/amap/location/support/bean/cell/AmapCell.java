package com.amap.location.support.bean.cell;

/**
 * One cell. main is set for a cell the phone is registered on; newApi when it came from the
 * CellInfo API rather than the legacy CellLocation. signalStrength is in dBm. lastUpdateSystemMills
 * and timeStamp are on the elapsed-realtime clock; lastUpdateUtcMills is the wall-clock time of
 * the reading. mcc and mnc are as the platform gives them, as text.
 */
public abstract class AmapCell {
    public final boolean main;
    public final boolean newApi;
    public String mcc;
    public String mnc;
    public int signalStrength;
    public long lastUpdateSystemMills;
    public long lastUpdateUtcMills;
    public long timeStamp;
    /** Seconds the reading has stood unchanged (SignalCacheFacade.getCellAge). */
    public int age;

    protected AmapCell(boolean main, boolean newApi) {
        this.main = main;
        this.newApi = newApi;
    }

    /**
     * Whether the identity fields hold values the standard allows, rather than "unavailable".
     */
    public abstract boolean valid();

    /**
     * Identifies the cell by type and identity; the same cell read through the other API gives
     * another key.
     */
    public abstract String getKeyWithDifferentApi();

    /**
     * The area the cell belongs to: its location or tracking area code (CDMA: network id).
     */
    public abstract int getAreaID();

    /**
     * The cell's id within its area (CDMA: base station id).
     */
    public abstract long getCellID();

    /**
     * The mcc as a number; 65535 when unknown.
     */
    public int getMccInt() {
        return toInt(mcc);
    }

    public void setMccInt(int mcc) {
        this.mcc = String.valueOf(mcc);
    }

    /**
     * The mnc as a number; 65535 when unknown.
     */
    public int getMncInt() {
        return toInt(mnc);
    }

    public void setMncInt(int mnc) {
        this.mnc = String.valueOf(mnc);
    }

    private static int toInt(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return 65535;
        }
    }

    protected String key(Object area, Object cell) {
        return getClass().getSimpleName() + "#" + area + "#" + cell + "#" + (newApi ? 1 : 0);
    }

    protected static boolean inRange(long value, long min, long max) {
        return value >= min && value <= max;
    }

    /**
     * Identifies the cell by its network and identity, whichever API read it: "mcc-mnc-area-cell",
     * e.g. "460-0-4388-26743".
     */
    public String getKey() {
        return getMccInt() + "-" + getMncInt() + "-" + getAreaID() + "-" + getCellID();
    }
}
