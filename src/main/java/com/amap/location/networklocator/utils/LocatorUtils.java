/*
 * Adapters between the locator's client data and the protocol layer, plus lookups that go through
 * SettingsHolder's provider and source. While nothing is registered, each lookup returns null or a
 * fixed fallback, or does nothing.
 */
package com.amap.location.networklocator.utils;

import com.amap.location.networklocator.ClientInfo;
import com.amap.location.networklocator.LocatorConstants;
import com.amap.location.networklocator.config.ExtraInfoProvider;
import com.amap.location.networklocator.config.SettingsHolder;
import com.amap.location.networklocator.config.SettingsSource;
import com.amap.location.protocol.ProtocolInfo;

import org.json.JSONObject;

public class LocatorUtils {
    public static ProtocolInfo buildProtocolInfo(ClientInfo clientInfo) {
        // The anonymous ProtocolInfo reads clientInfo fields on each call rather than copying
        // them, so later changes to that object's fields are visible. getExtraInfo also asks the
        // provider anew each time.
        return new ProtocolInfo() {
            @Override
            public String getAppKey() {
                return clientInfo.appKey;
            }

            @Override
            public String getAppVersion() {
                return clientInfo.appVersion;
            }

            @Override
            public String getSdkVersion() {
                return clientInfo.sdkVersion;
            }

            @Override
            public String getPackageName() {
                return clientInfo.packageName;
            }

            @Override
            public String getExtraInfo() {
                return getExtraInfoText();
            }

            @Override
            public String getDeviceId() {
                return clientInfo.deviceId;
            }

            @Override
            public String getDeviceModel() {
                return clientInfo.deviceModel;
            }

            @Override
            public boolean isDebug() {
                return clientInfo.debugFlag;
            }

            @Override
            public boolean isProtocolEnabled() {
                // The only value not taken from clientInfo; it comes from a constant.
                return LocatorConstants.PROTOCOL_ENABLED;
            }

            @Override
            public boolean isEncrypt() {
                return clientInfo.encryptFlag;
            }
        };
    }

    public static String getExtraInfoText() {
        ExtraInfoProvider provider = SettingsHolder.getProvider();
        return provider != null ? provider.getExtraInfoText() : null;
    }

    /**
     * Lets the provider add fields to the caller's JSON object in place; does nothing without a
     * provider.
     */
    public static void addExtraInfo(JSONObject extra) {
        ExtraInfoProvider provider = SettingsHolder.getProvider();
        if (provider != null) {
            provider.addExtraInfo(extra);
        }
    }

    /**
     * Returns null when enabled is true without consulting the provider; only false reaches the
     * provider's cached bytes.
     */
    public static byte[] getCachedBytes(boolean enabled) {
        if (enabled) {
            return null;
        }
        ExtraInfoProvider provider = SettingsHolder.getProvider();
        return provider != null ? provider.getCachedBytes() : null;
    }

    /**
     * Falls back to 3 when no source is registered.
     */
    public static int getSampleRate() {
        SettingsSource source = SettingsHolder.getSource();
        return source != null ? source.getSampleRate() : 3;
    }
}
