/*
 * Supplies device and app identity values through IDeviceInfo. Hardware and OS fields come
 * straight from Build, and app fields come from AppInfoCache. The adcode, tid, adiu and oaid
 * identifiers round-trip through a shared key-value store named "sp_common": they are encoded with
 * SecurityUtils on write and decoded on read. Getters swallow failures and return an empty string,
 * and setters ignore empty input. The diu, serial number, IMSI and MAC getters return fixed empty
 * or zero values.
 */
package com.amap.location.device;

import android.os.Build;

import com.amap.location.support.AmapContext;
import com.amap.location.support.device.IDeviceInfo;
import com.amap.location.support.storage.KeyValueStorer;
import com.amap.location.support.util.SecurityUtils;
import com.amap.location.support.util.TextUtils;

public class DeviceInfoImpl implements IDeviceInfo {

    /**
     * Shared by all instances and created on first use by getStorage.
     */
    private static KeyValueStorer storage;
    private Flags flags;

    /**
     * Every read and write goes through here, so the store is created at most once per class load
     * in the normal case and reused afterwards.
     */
    private static KeyValueStorer getStorage() {
        if (storage == null) {
            storage = AmapContext.getKeyValueStorerManager().create("sp_common");
        }

        return storage;
    }

    /**
     * A null argument is replaced with default Flags, so flags is never null when getTid reads it.
     */
    public DeviceInfoImpl(Flags flags) {
        if (flags == null) {
            flags = new Flags();
        }
        this.flags = flags;
    }

    @Override
    @Deprecated
    public String getAdCode() {
        String value = "";
        try {
            // If reading or decoding throws, the exception is dropped and the empty default is
            // returned.
            value = SecurityUtils.decode(getStorage().getString("adcode", null));
        } catch (Exception e) {
        }

        return value;
    }

    @Override
    public String getTid() {
        // With tid disabled the store is never read and callers always get an empty string.
        if (flags.tidEnabled) {
            try {
                return SecurityUtils.decode(getStorage().getString("tid", null));
            } catch (Exception e) {
            }
        }
        return "";
    }

    @Override
    public String getDiu() {
        return "";
    }

    @Override
    public String getAdiu() {
        String value = "";
        try {
            value = SecurityUtils.decode(getStorage().getString("adiu", null));
        } catch (Exception e) {
        }

        return value;
    }

    @Override
    public String getOaid() {
        String value = "";
        try {
            value = SecurityUtils.decode(getStorage().getString("oaid", null));
        } catch (Exception e) {
        }

        return value;
    }

    @Override
    public String getSerialNum() {
        return "";
    }

    @Override
    public String getDeviceMode() {
        // Null is mapped to an empty string so callers need no null check; the same pattern is
        // used for manufacturer and brand.
        String deviceMode = Build.MODEL;
        return deviceMode == null ? "" : deviceMode;
    }

    @Override
    public String getPackageName() {
        String value = "";
        try {
            value = AppContextHolder.getContext().getPackageName();
        } catch (Exception e) {
        }

        return value;
    }

    @Override
    public int getSystemVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public String getSystemVersionString() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getImsi() {
        return "";
    }

    @Override
    public String[] getAppInfo() {
        // Returns the array shared through AppInfoCache, so a change made by one caller is seen by
        // every other caller.
        return AppInfoCache.loadAppInfo();
    }

    @Override
    public String getDeviceMacString() {
        return "";
    }

    @Override
    public long getDeviceMacLong() {
        return 0L;
    }

    @Override
    public String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer == null ? "" : manufacturer;
    }

    @Override
    public String getBrand() {
        String brand = Build.BRAND;
        return brand == null ? "" : brand;
    }

    @Override
    @Deprecated
    public void setAdCode(String adcode) {
        // Empty input returns early, so a stored adcode can never be cleared through this setter;
        // the other setters behave the same way.
        if (TextUtils.isEmpty(adcode))
            return;

        try {
            // Written encoded under the same key getAdCode decodes, and save persists it. Any
            // failure in encoding or saving is silently dropped.
            getStorage().putString("adcode", SecurityUtils.encode(adcode));
            getStorage().save();
        } catch (Exception e) {
        }
    }

    @Override
    public void setTid(String tid) {
        if (TextUtils.isEmpty(tid)) {
            return;
        }

        try {
            getStorage().putString("tid", SecurityUtils.encode(tid));
            getStorage().save();
        } catch (Exception e) {
        }
    }

    @Override
    public void setDiu(String diu) {}

    @Override
    public void setAdiu(String adiu) {
        if (TextUtils.isEmpty(adiu))
            return;

        try {
            getStorage().putString("adiu", SecurityUtils.encode(adiu));
            getStorage().save();
        } catch (Exception e) {
        }
    }

    @Override
    public void setOaid(String oaid) {
        if (TextUtils.isEmpty(oaid))
            return;

        try {
            getStorage().putString("oaid", SecurityUtils.encode(oaid));
            getStorage().save();
        } catch (Exception e) {
        }
    }

    /**
     * Switches passed to the constructor. tidEnabled gates only getTid; setTid still stores values
     * when it is false.
     */
    public static class Flags {
        // 是否启用tid功能
        public boolean tidEnabled = true;
        public boolean fallbackEnabled = false;
    }
}
