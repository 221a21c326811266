package com.amap.location.support.bean.cell;

/**
 * latitude and longitude are the base station's, in the platform's units (0.25 arc seconds).
 */
public class AmapCellCdma extends AmapCell {
    public String mcc;
    public String mnc;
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
        return inRange(sid, 1, 32767) && inRange(nid, 0, 65535) && inRange(bid, 1, 65535);
    }

    @Override
    public String getKeyWithDifferentApi() {
        return key(sid + "_" + nid, bid);
    }
}
