package com.amap.location.collection.sample;

import com.amap.location.collection.CollectionConfig.CollectionSettings;
import com.amap.location.collection.request.bean.RequestData;
import com.amap.location.flatbuffer.FpsBuilder;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.upload.UploadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a fix with what was heard with it into a fingerprint (FpsBuilder). Of the fixes that heard
 * a cell or an access point, it keeps the share CollectionSettings.getRatio() gives: each fix adds
 * the ratio to a credit, and a fix is kept once the credit reaches 1.
 */
public class SampleBuilder {
    private static final SampleBuilder instance = new SampleBuilder();

    private final FpsBuilder fpsBuilder = new FpsBuilder();
    private double credit;

    public static SampleBuilder getInstance() {
        return instance;
    }

    /**
     * Null for a fix that heard nothing, is not sampled, or cannot be written.
     */
    public synchronized UploadItem build(SampleInput input) {
        if (input == null || input.location == null || input.request.cells.isEmpty() && input.wifis.isEmpty()) {
            return null;
        }
        credit = Math.min(1, credit + CollectionSettings.getRatio());
        if (credit < 1) {
            return null;
        }
        credit = 0;
        byte[] fps = fpsBuilder.buildFps(input.location, input.request, input.macMain, input.wifis);
        return fps == null ? null : new UploadItem(UploadItem.TYPE_FPS, fps);
    }

    /**
     * A fix and what the phone heard with it: the cells, the access points and the connected
     * one's mac (-1 for none).
     */
    public static class SampleInput {
        public AmapLocation location;
        public RequestData request = new RequestData();
        public List<AmapWifi> wifis = new ArrayList<>();
        public long macMain = -1;
    }
}
