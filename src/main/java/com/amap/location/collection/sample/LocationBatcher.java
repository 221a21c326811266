/*
 * Keeps the last satellite list heard and writes each fix as a track item, with that list and the
 * fix's type cast to a byte. Before any satellite report arrives, the list is empty.
 */
package com.amap.location.collection.sample;

import com.amap.location.collection.CollectionConfig;
import com.amap.location.flatbuffer.TrackBuilder;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.upload.UploadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns fixes into track points (TrackBuilder), each with the satellites last heard.
 */
public class LocationBatcher {
    private final CollectionConfig.TrackConfig config;
    private final TrackBuilder trackBuilder = new TrackBuilder();
    private List<AmapSatellite> satellites = new ArrayList<>();

    public LocationBatcher(CollectionConfig.TrackConfig config) {
        this.config = config;
    }

    public void onSatellites(int count, float cn0Average, List<AmapSatellite> satellites) {
        if (satellites != null) {
            // Copied so that later changes to the caller's list do not alter what is written; a
            // null list keeps the previous one.
            this.satellites = new ArrayList<>(satellites);
        }
    }

    /**
     * Null while tracks are off, or for a fix that cannot be written.
     */
    public UploadItem batch(AmapLocation location) {
        if (location == null || !config.isEnabled()) {
            return null;
        }
        byte[] track = trackBuilder.buildTrack(location, satellites, (byte) location.getType());
        return track == null ? null : new UploadItem(UploadItem.TYPE_TRACK, track);
    }
}
