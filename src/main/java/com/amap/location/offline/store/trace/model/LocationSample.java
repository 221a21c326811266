package com.amap.location.offline.store.trace.model;

/**
 * A downloaded record of a cell or an access point: its code (IdCodec), the coded position,
 * accuracy (m) and confidence (0-100), as CellCacheEntry holds them.
 */
public class LocationSample {
    private final long id;
    private final int lat;
    private final int lng;
    private final int acc;
    private final int conf;

    public LocationSample(long id, int lat, int lng, int acc, int conf) {
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.acc = acc;
        this.conf = conf;
    }

    public long getId() {
        return id;
    }

    public int getLat() {
        return lat;
    }

    public int getLng() {
        return lng;
    }

    public int getAcc() {
        return acc;
    }

    public int getConf() {
        return conf;
    }
}
