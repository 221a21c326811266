package com.amap.location.offline.engine.cache;

/**
 * An access point of a scan and its offline record: originId is its MAC (AmapWifi.mac) and id its
 * code (IdCodec), rssi as scanned; the rest as in CellCacheEntry, filled when the store has it.
 */
public class ApCacheEntry {
    public long id;
    public long originId;
    public int rssi;
    public boolean found;
    public boolean expired;
    public int lat;
    public int lng;
    public int acc;
    public int conf;
    public long timestamp;

    @Override
    public String toString() {
        return originId + "," + rssi + "," + found + "," + expired + "," + lng + "," + lat + "," + acc + "," + conf;
    }
}
