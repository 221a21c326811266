package com.amap.location.offline.engine.cache;

import com.amap.location.support.bean.location.AmapLocationNetwork;

/**
 * A cell's offline record, as the store loads it and the engine resolves it. found when the store
 * has the cell, expired when its data is over a week old; originId is the cell's key
 * ("mcc-mnc-area-cell") and id its code (IdCodec); lat and lng the coded position
 * (INativeAbility.cd gives micro-degrees), acc its accuracy in metres, conf the confidence (0-100;
 * above 60 it locates), timestamp when the data came (s); resolvedNetwork the fix resolved from it.
 */
public class CellCacheEntry {
    public boolean found;
    public boolean expired;
    public String originId;
    public long id;
    public int lat;
    public int lng;
    public int acc;
    public int conf;
    public long timestamp;
    public AmapLocationNetwork resolvedNetwork;

    public CellCacheEntry(boolean found, String originId, long id, int lat, int lng, int acc, int conf) {
        this.found = found;
        this.originId = originId;
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.acc = acc;
        this.conf = conf;
    }

    @Override
    public String toString() {
        return originId + "," + found + "," + expired + "," + lng + "," + lat + "," + acc + "," + conf;
    }
}
