/*
 * Answers whether a location lies in the hot area of the current header area code. The constructor
 * creates a city FenceLoader whose parseFence passes each existing file it receives to
 * HotAreaDataLoader.load. Each query first hands the location to that loader and then checks the
 * shared grid. Any Throwable in either place is logged, and a query then answers false.
 */
package com.amap.location.hotarea;

import com.amap.location.collection.CollectionConfig;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.fence.FenceLoader;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;

import java.io.File;

public class HotAreaManager {
    private FenceLoader fenceLoader;

    public HotAreaManager(AmapLooper looper) {
        try {
            fenceLoader = new FenceLoader("hot_area_v1", FileUtils.getInnerStoragePath() + "/hot_area",
                CollectionConfig.CollectionSettings.getFenceKey(),
                looper) {
                @Override
                public String getUrl() {
                    return CollectionConfig.CollectionSettings.getBaseUrl() + File.separator + "v1";
                }

                @Override
                public boolean isCityFence() {
                    return true;
                }

                @Override
                public void parseFence(File file, AmapLocation location) {
                    // The load result is not checked, so a rejected file keeps whatever grid was
                    // loaded before.
                    if (file != null && file.exists()) {
                        HotAreaDataLoader.load(file);
                    }
                }
            };
        } catch (Throwable e) {
            ALLog.e("HotAreaManager", e);
        }
    }

    public boolean isLocatedInHotArea(AmapLocation location) {
        boolean isLocated = false;
        try {
            String adCode = HeaderConfig.getAdCode();
            // With a null location or an empty area code nothing is triggered. If the constructor
            // failed, fenceLoader is null, the call below throws, and the catch leaves the result
            // false.
            if (location != null && !TextUtils.isEmpty(adCode)) {
                // 触发围栏数据更新
                fenceLoader.onLocationChanged(location);

                // 检查围栏是否加载
                if (HotAreaDataLoader.isLoaded()) {
                    isLocated = HotAreaDataLoader.isInHotArea(adCode,
                        location.getLongitude(),
                        location.getLatitude());
                }
            }
        } catch (Throwable e) {
            ALLog.e("HotAreaManager", e);
        }
        return isLocated;
    }
}
