/*
 * NR cell reading: tac is the area and nci the cell, with nci held as a long because its range
 * exceeds an int.
 */
package com.amap.location.support.bean.cell;

/**
 * NR cells come only from the CellInfo API.
 */
public class AmapCellNr extends AmapCell {
    public int tac;
    public long nci;
    public int pci;
    public int nrarfcn;
    public int asuLevel;
    public int ssRsrq;
    public int ssSinr;

    public AmapCellNr(boolean main) {
        super(main, true);
    }

    @Override
    public boolean valid() {
        // tac may use 24 bits (16777215) and nci 36 bits (68719476735).
        return inRange(tac, 1, 16777215) && inRange(nci, 1, 68719476735L);
    }

    @Override
    public String getKeyWithDifferentApi() {
        return key(tac, nci);
    }

    @Override
    public int getAreaID() {
        return tac;
    }

    @Override
    public long getCellID() {
        return nci;
    }
}
