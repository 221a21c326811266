/*
 * LTE cell reading: tac is the area and ci the cell in both keys, and newApi is always true
 * because the constructor passes it.
 */
package com.amap.location.support.bean.cell;

/**
 * LTE cells come only from the CellInfo API.
 */
public class AmapCellLte extends AmapCell {
    public int tac;
    public int ci;
    public int pci;
    public int earfcn;
    public int asuLevel;
    public int timingAdvance;
    public int rsrp;
    public int rsrq;
    public int rssnr;

    public AmapCellLte(boolean main) {
        super(main, true);
    }

    @Override
    public boolean valid() {
        // ci is bounded by 2^28−1 like a GSM cid, and tac by 16 bits.
        return inRange(tac, 1, 65535) && inRange(ci, 1, 268435455);
    }

    @Override
    public String getKeyWithDifferentApi() {
        return key(tac, ci);
    }

    @Override
    public int getAreaID() {
        return tac;
    }

    @Override
    public long getCellID() {
        return ci;
    }
}
