/*
 * Checks GPS fixes against the most recent NMEA GGA sentence, then tags the fix or reports it when
 * the two disagree. A singleton owns a nested NmeaCache that stores the latest GGA and RMC strings
 * while it is registered as an NMEA listener. checkWithNmea registers the cache when a GPS fix's
 * accuracy is worse than 30 and unregisters it otherwise. It then reads GGA fields to set a
 * sub-type, satellite count and HDOP on the fix, and reports the fix when the GGA position is 100
 * or more away. init supplies the looper used both for the "nmea_gga" cloud listener and for NMEA
 * registration.
 */
package com.amap.location.fusion.iod;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.cloud.IAmapCloudListener;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GeoUtils;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.TextUtils;

import org.json.JSONObject;

/*
 * 定位可信度检查类
 */
public class LocationInsDetector {

    /**
     * Static and false until the "nmea_gga" cloud config sets "enable", so checkWithNmea returns
     * at once by default.
     */
    private static boolean enabled = false;

    /**
     * Set by init and passed to both the cloud listener and addNmeaListener; it stays null if init
     * has not run.
     */
    private AmapLooper looper;

    private NmeaCache nmeaCache = new NmeaCache();

    //防重复注册
    private boolean listening = false;

    /**
     * 单例对象
     */
    private static volatile LocationInsDetector INSTANCE = null;

    /**
     * 锁对象
     */
    private static Object lock = new Object();

    /**
     * 私有构造器
     */
    private LocationInsDetector() {

    }

    /**
     * A sentence holding both markers would update both fields; only the GGA gets a timestamp, so
     * only GGA freshness is ever checked.
     */
    private class NmeaCache implements AmapNmeaListener {

        public String gga = "";

        public String rmc = "";

        private long ggaTime = 0L;

        /**
         * Returns the fields only when the GGA is within 1000 ms of the given time: a fix at 10500
         * with ggaTime 9600 differs by 900 and is used, while 11700 differs by 1200 and gives
         * null. Before any GGA arrives, the result is also null.
         */
        public String[] splitGga(long time) {
            if (!TextUtils.isEmpty(gga) && Math.abs(time - ggaTime) <= 1000L) {
                return gga.split(",");
            }
            return null;
        }

        @Override
        public void onNmeaReceived(long timestamp, String nmea) {
            if (TextUtils.isEmpty(nmea)) {
                return;
            }
            if (nmea.contains("GGA")) {
                gga = nmea;
                ggaTime = timestamp;
            }
            if (nmea.contains("RMC")) {
                rmc = nmea;
            }
        }
    }

    /**
     * Double-checked locking on a volatile field, so the constructor runs at most once even with
     * concurrent callers.
     */
    public static LocationInsDetector getInstance() {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    INSTANCE = new LocationInsDetector();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Converts NMEA ddmm.mmmm to decimal degrees; the int cast drops the fraction before the
     * division by 100, so for 3114.5 the degrees are 31, the minutes 14.5, and the result is about
     * 31.2417. A hemisphere of S or W negates it.
     */
    private double toDecimalDegrees(double ddmm, String hm) {
        double degrees = (int) ddmm / 100;
        double minutes = ddmm - 100.0d * degrees;
        return "S".equals(hm) || "W".equals(hm) ? -(degrees + (minutes / 60.0d)) : (degrees + (minutes / 60.0d));
    }

    /**
     * A config without "enable" keeps the current value rather than resetting it.
     */
    private void applyConfig(JSONObject json) {
        if (json != null) {
            enabled = json.optBoolean("enable", enabled);
        }
    }

    /**
     * The flag makes repeated calls register the cache only once.
     */
    private void startNmeaListening() {
        if (!listening) {
            AmapContext.getSignalManager().getGnss().addNmeaListener(nmeaCache, looper);
        }
        listening = true;
    }

    /**
     * Only GPS-provider fixes are checked, and only while enabled on devices that are not Huawei
     * or Honor.
     */
    public void checkWithNmea(AmapLocation location) {
        if (enabled && location != null && "gps".equals(location.getProvider())) {
            boolean isHuawei = ManuUtil.isHuawei() || ManuUtil.isHonor();
            if (isHuawei) {
                return;
            }
        } else {
            return;
        }

        if (location.getAccuracy() > 30) {
            startNmeaListening();
        } else {
            stopNmeaListening();
        }

        // stopNmeaListening has just cleared the flag for fixes with accuracy of 30 or better, so
        // only less accurate fixes reach the parsing below.
        if (listening) {
            try {
                // Pairs the fix with a GGA that arrived within one second of the fix's UTC time;
                // the first fix after registration usually finds none and gets 771.
                String[] ggs = nmeaCache.splitGga(location.getLocationUtcTime());
                if (ggs == null || ggs.length < 9) {
                    //没有nmea数据
                    location.setSubType(771);
                    return;
                }

                try {
                    // In the NMEA GGA layout, field 6 is fix quality: 6 (estimated) maps to 770
                    // and 0 (invalid) to 769, and any other value leaves the sub-type unchanged.
                    int status = Integer.parseInt(ggs[6]);
                    if (status == 6) {
                        location.setSubType(770);
                    } else if (status == 0) {
                        location.setSubType(769);
                    }
                } catch (Exception e) {
                    //do nothing
                }

                try {
                    int count = Integer.parseInt(ggs[7]);
                    // GGA field 7 is the satellite count; it fills the attribute only when the fix
                    // has no positive count of its own.
                    if (location.getOptAttrInt("satelliteCount", 0) <= 0) {
                        location.putOptAttr("satelliteCount", count);
                    }
                } catch (Exception e) {
                    //do nothing
                }

                try {
                    double hdop = Double.parseDouble(ggs[8]);
                    // GGA field 8 is HDOP, stored under the key spelled "hodp".
                    location.putOptAttr("hodp", hdop);
                } catch (Exception e) {
                    //do nothing
                }

                // Each field group is parsed in its own try, so one bad field does not stop the
                // others from being applied.
                try {
                    double lat = toDecimalDegrees(Double.parseDouble(ggs[2]), ggs[3]);
                    double lon = toDecimalDegrees(Double.parseDouble(ggs[4]), ggs[5]);
                    double distance = GeoUtils.distance(lat, lon, location.getLatitude(), location.getLongitude());
                    // At 100 or more, the report joins the fix log, the raw GGA, the raw RMC and
                    // the distance to one decimal, all separated by '#'.
                    if (distance >= 100) {
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(TextUtils.getLocationLog(location)).append("#");
                        buffer.append(nmeaCache.gga).append("#");
                        buffer.append(nmeaCache.rmc).append("#");
                        buffer.append(String.format("%.1f", distance));
                        UpTunnel.reportBlockData(100816, buffer.toString().getBytes());
                    }
                } catch (Exception e) {
                    ALLog.d(e);
                }
            } catch (Exception e) {
                ALLog.e("LocationInsDetector", e);
            }
        }
    }

    public void init(AmapLooper looper) {
        this.looper = looper;

        // onUpdated reads the config with an empty object as its default, which keeps the current
        // flag; onDisabled does nothing, so the last value remains.
        AmapCloudManager.getInstance().addListener(new IAmapCloudListener("nmea_gga") {
            @Override
            public void onUpdated() {
                applyConfig(AmapCloudManager.getInstance().getCloud("nmea_gga",
                        new JSONObject()));
            }

            @Override
            public void onDisabled() {

            }
        }, this.looper);
    }


    /**
     * Public so callers can release the NMEA listener; checkWithNmea also calls it for accurate
     * fixes.
     */
    public void stopNmeaListening() {
        if (listening) {
            AmapContext.getSignalManager().getGnss().removeNmeaListener(nmeaCache);
        }
        listening = false;
    }
}
