/*
 * Keeps process-wide configuration in static fields: an extra-info provider, a settings source and
 * a defaults object implementing DeviceState. Callers register the provider and source through the
 * setters and read them back through the getters; nothing synchronizes these fields. The defaults
 * object reads the current source on every call. Once a source is set it forwards each value to
 * that source; otherwise it returns a fixed fallback.
 */
package com.amap.location.networklocator.config;

import com.amap.location.offline2.DeviceState;
import com.amap.location.support.AmapContext;

/**
 * Static settings holder: the host's provider and source, and the defaults object that falls back
 * on fixed values while no source is set.
 */
public class SettingsHolder {
    private static ExtraInfoProvider provider = null;
    private static SettingsSource source = null;
    /**
     * Created once. Each getter checks source at call time, so a reference taken before setSource
     * still follows a source set later.
     */
    private static DeviceState defaults = new DefaultSettings();

    public static void setProvider(ExtraInfoProvider _provider) {
        provider = _provider;
    }

    /**
     * Passing null sends every defaults getter back to its fixed fallback.
     */
    public static void setSource(SettingsSource _source) {
        source = _source;
    }

    public static ExtraInfoProvider getProvider() {
        return provider;
    }

    public static SettingsSource getSource() {
        return source;
    }

    public static DeviceState getDefaults() {
        return defaults;
    }

    /**
     * Every method delegates to source when it is non-null and otherwise returns a constant.
     * getNetworkType is the exception: its fallback is queried live.
     */
    private static class DefaultSettings implements DeviceState {

        @Override
        public boolean isEnabled() {
            return source != null ? source.isEnabled() : true;
        }

        @Override
        public long getTimeout() {
            return source != null ? source.getTimeout() : 0L;
        }

        @Override
        public boolean isCacheAllowed() {
            return source != null ? source.isCacheAllowed() : false;
        }

        @Override
        public int getMinCells() {
            return source != null ? source.getMinCells() : 6;
        }

        @Override
        public int getMinWifis() {
            return source != null ? source.getMinWifis() : 8;
        }

        @Override
        public int getMaxCells() {
            return source != null ? source.getMaxCells() : 10;
        }

        @Override
        public int getMaxWifis() {
            return source != null ? source.getMaxWifis() : 5;
        }

        @Override
        public int getMaxAge() {
            return source != null ? source.getMaxAge() : 100;
        }

        @Override
        public boolean isDebugEnabled() {
            return source != null ? source.isDebugEnabled() : false;
        }

        @Override
        public float getConfidenceThreshold() {
            return source != null ? source.getConfidenceThreshold() : 0.95F;
        }

        @Override
        public int getMaxHistorySize() {
            return source != null ? source.getMaxHistorySize() : 100;
        }

        @Override
        public float getMaxDistance() {
            return source != null ? source.getMaxDistance() : 1000.0F;
        }

        @Override
        public int getHistoryWindowSeconds() {
            return source != null ? source.getHistoryWindowSeconds() : 60;
        }

        @Override
        public int getRetryCount() {
            return source != null ? source.getRetryCount() : 16;
        }

        @Override
        public boolean isFeatureEnabled() {
            return source != null ? source.isFeatureEnabled() : false;
        }

        @Override
        public boolean isReady() {
            return source != null ? source.isReady() : true;
        }

        @Override
        public boolean isWifiPreferred() {
            return source != null ? source.isWifiPreferred() : true;
        }

        @Override
        public boolean isClearEnabled() {
            return source != null ? source.isClearEnabled() : false;
        }

        @Override
        public int getNetworkType() {
            // Without a source, the value is read from the telephony layer through AmapContext on
            // each call rather than taken from a constant.
            return source != null ? source.getNetworkType() : AmapContext.getSignalManager().getTelephony().getNetworkCoarseType();
        }

        @Override
        public long getTrafficLimit() {
            // The fallback evaluates to 10485760; the L suffix on the last factor makes the
            // product a long.
            return source != null ? source.getTrafficLimit() : 10 * 1024 * 1024L;
        }

        @Override
        public long getDataLimit() {
            // The fallback evaluates to 2097152.
            return source != null ? source.getDataLimit() : 2 * 1024 * 1024L;
        }
    }
}
