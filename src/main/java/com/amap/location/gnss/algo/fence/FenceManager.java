/*
 * Downloads and parses GNSS rectangle fences through a FenceLoader and reports when a location
 * falls in a fence while the caller's inside flag is off. The loader keeps files under the inner
 * storage path in fences/gnss and reads its URL and city mode from GnssAlgoConfig. Its parseFence
 * turns a JSON array of records into GnssFence objects and replaces the list held by FenceState.
 * updateFence passes each location to the loader and then tests it against FenceState.
 */
package com.amap.location.gnss.algo.fence;

import com.amap.location.gnss.algo.GnssAlgoConfig;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.fence.FenceLoader;
import com.amap.location.support.fence.FenceState;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FenceManager {

    private GnssFence currentFence;
    private FenceState fenceState;
    private FenceLoader fenceLoader;

    /**
     * Only setInFence sets this to true; updateFence only clears it. A fence the location is
     * inside is therefore reported on every update until the caller sets the flag.
     */
    private boolean inFence;

    public GnssFence getCurrentFence() {
        return currentFence;
    }

    public FenceManager(AmapLooper looper) {
        fenceState = new FenceState("GnssAs");
        final String storagePath = FileUtils.getInnerStoragePath();
        final String filePath = storagePath + "/fences/gnss";
        fenceLoader = new FenceLoader("GnssAs", filePath, looper) {
            @Override
            public String getUrl() {
                return GnssAlgoConfig.fenceUrl;
            }

            @Override
            public boolean isCityFence() {
                return GnssAlgoConfig.cityFenceEnabled;
            }

            @Override
            public void parseFence(File file, AmapLocation location) {
                if (file != null) {
                    String fileContent = FileUtils.readString(file);
                    if (!TextUtils.isEmpty(fileContent)) {
                        try {
                            JSONArray jsonArray = new JSONArray(fileContent);
                            ArrayList<GnssFence> fences = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                // Each element holds a "fence" string, decoded by
                                // GnssFence.parseFence, and an "md5id" that defaults to empty.
                                String fenceStr = jsonObject.optString("fence", null);
                                GnssFence fence = GnssFence.parseFence(fenceStr);
                                fence.md5Id = jsonObject.optString("md5id", "");
                                fences.add(fence);
                            }
                            // The list is replaced only after every element parses; any exception
                            // keeps the previous fences and is logged.
                            fenceState.updateFenceList(fences);
                        } catch (Exception e) {
                            ALLog.d(e);
                        }
                    }
                }
            }
        };
    }

    public void setInFence(boolean inFence) {
        this.inFence = inFence;
    }

    /**
     * Update fences based on given location.
     * @param location new location for fence.
     * @return Whether fence is updated or not.
     */
    public boolean updateFence(AmapLocation location) {
        boolean fenceUpdated = false;
        if (location != null) {
            fenceLoader.onLocationChanged(location);
            if (fenceState.isIn(location.getLatitude(), location.getLongitude())) {
                if (!inFence) {
                    // currentFence changes only while inFence is false. Leaving all fences clears
                    // the flag but keeps the last currentFence.
                    currentFence = (GnssFence) fenceState.getCurrentFence();
                    fenceUpdated = true;
                }
            } else {
                inFence = false;
            }
        }
        return fenceUpdated;
    }
}
