package com.amap.location.fusion.original.specific;

import com.amap.location.fusion.original.LocationSource;
import com.amap.location.fusion.original.specific.indoor.FusionIndoorLocator;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.location.AbstractLocator;

/**
 * The specific (indoor) source of the fused location: the indoor locator that takes both HD
 * bluetooth and Wi-Fi indoor fixes, run as a LocationSource.
 */
public class SpecificLocatorFactory {
    public static LocationSource create(AmapLooper looper) {
        final AbstractLocator indoor = new FusionIndoorLocator();
        indoor.init();
        return new LocationSource() {
            @Override
            public void init() {
            }

            @Override
            public boolean isRunning() {
                return indoor.isRunning();
            }

            @Override
            public void release() {
                indoor.release();
            }

            @Override
            public void startLocation() {
                indoor.setCallback(mCallback);
                indoor.start();
            }

            @Override
            public void stopLocation() {
                indoor.stop();
            }
        };
    }
}
