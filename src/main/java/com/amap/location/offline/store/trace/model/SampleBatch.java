/*
 * Holds one download's records in two lists, access points and cells, and hands them out by count
 * and index; DownloadExecutor.fetch builds it, passing the access points first.
 */
package com.amap.location.offline.store.trace.model;

import java.util.List;

/**
 * One download's records: those of access points and those of cells.
 */
public class SampleBatch {
    private final List<LocationSample> aps;
    private final List<LocationSample> cells;

    public SampleBatch(List<LocationSample> aps, List<LocationSample> cells) {
        this.aps = aps;
        this.cells = cells;
    }

    public int getApCount() {
        return aps.size();
    }

    /**
     * The index runs from 0 to getApCount() - 1; outside that range the list throws.
     */
    public LocationSample getAp(int index) {
        return aps.get(index);
    }

    public int getCellCount() {
        return cells.size();
    }

    public LocationSample getCell(int index) {
        return cells.get(index);
    }
}
