/*
 * A rectangular latitude/longitude fence that also carries a name, a type, two signal thresholds
 * and an enable flag, and is built from a Base64 text record.
 */
package com.amap.location.gnss.algo.fence;

import com.amap.location.support.fence.RectangleFence;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.util.TextUtils;

public class GnssFence extends RectangleFence {
    public int fenceType;
    public String fenceName;
    public double[] thresholds;
    public boolean enabled;

    public String md5Id = "";

    private GnssFence(String fenceName, int fenceType, double latStart, double latEnd, double lonStart,
                      double lonEnd, double[] thresholds, int enable) {
        super(latStart, latEnd, lonStart, lonEnd);
        this.fenceName = fenceName;
        this.fenceType = fenceType;
        this.thresholds = thresholds;
        // Only an enable value of exactly 1 turns the fence on.
        this.enabled = enable == 1;
    }

    /**
     * The decoded text is comma-separated: name, type, latStart, lonStart, latEnd, lonEnd,
     * threshold 0, threshold 1, and an optional enable field. The constructor takes the bounds
     * reordered as the latitude range and then the longitude range. Empty input, fewer than eight
     * fields, or any decode or number error returns null. A missing enable field means disabled.
     */
    public static GnssFence parseFence(String configFence) {
        if (TextUtils.isEmpty(configFence)) {
            return null;
        }

        GnssFence geoFence = null;
        try {
            byte[] byteArray = Base64.decode(configFence, 2);
            String configFenceString = new String(byteArray);

            String[] fenceString = configFenceString.split(",");
            if (fenceString.length >= 8) {
                String fenceName = fenceString[0].trim();
                int fenceType = Integer.parseInt(fenceString[1].trim());
                double latStart = Double.parseDouble(fenceString[2].trim());
                double lonStart = Double.parseDouble(fenceString[3].trim());
                double latEnd = Double.parseDouble(fenceString[4].trim());
                double lonEnd = Double.parseDouble(fenceString[5].trim());
                // These start values match the fixed coefficients in GnssSignalStats.classifyAgc,
                // but both are always replaced by the parsed fields.
                double[] thresholds = new double[]{-0.75, 30.0};
                thresholds[0] = Double.parseDouble(fenceString[6].trim());
                thresholds[1] = Double.parseDouble(fenceString[7].trim());
                //enable
                int enable = 0;
                if (fenceString.length >= 9) {
                    enable = Integer.parseInt(fenceString[8].trim());
                }
                geoFence = new GnssFence(fenceName, fenceType, latStart, latEnd, lonStart, lonEnd, thresholds, enable);
            } else {
                return geoFence;
            }
        } catch (Exception e) {
            ALLog.e("gnssalgo", "getLocationFenceFromString" + e.toString());
        }

        return geoFence;
    }
}
