/*
 * CDMA cell reading: nid serves as the area and bid as the cell in getKey, so sid never enters
 * that key.
 */
package com.amap.location.support.bean.cell;

/**
 * latitude and longitude are the base station's, in the platform's units (0.25 arc seconds).
 */
public class AmapCellCdma extends AmapCell {
    public int sid;
    public int nid;
    public int bid;
    public int latitude;
    public int longitude;
    public int asuLevel;

    public AmapCellCdma(boolean main, boolean newApi) {
        super(main, newApi);
    }

    @Override
    public boolean valid() {
        // nid alone may be 0; sid and bid must start at 1.
        return inRange(sid, 1, 32767) && inRange(nid, 0, 65535) && inRange(bid, 1, 65535);
    }

    @Override
    public String getKeyWithDifferentApi() {
        // sid and nid join into one area part, e.g. "AmapCellCdma#13824_1#5#1".
        return key(sid + "_" + nid, bid);
    }

    @Override
    public int getAreaID() {
        return nid;
    }

    @Override
    public long getCellID() {
        return bid;
    }
}
