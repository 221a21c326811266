/*
 * WCDMA cell reading keyed by lac and cid; psc and uarfcn take no part in valid or the keys.
 */
package com.amap.location.support.bean.cell;

public class AmapCellWcdma extends AmapCell {
    public int lac;
    public int cid;
    public int psc;
    public int uarfcn;
    public int asuLevel;

    public AmapCellWcdma(boolean main, boolean newApi) {
        super(main, newApi);
    }

    @Override
    public boolean valid() {
        return inRange(lac, 1, 65535) && inRange(cid, 1, 268435455);
    }

    @Override
    public String getKeyWithDifferentApi() {
        // Differs from a GSM cell with equal lac and cid only by the class name at the front of
        // the key.
        return key(lac, cid);
    }

    @Override
    public int getAreaID() {
        return lac;
    }

    @Override
    public long getCellID() {
        return cid;
    }
}
