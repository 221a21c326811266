package com.amap.location.fusion.iod;

import com.amap.location.support.bean.location.AmapLocation;

/**
 * The turn of a track at its middle point.
 */
public class TrackTurnAngle {
    /**
     * Degrees (0 to 180) between the legs from middle back to first and from middle on to last:
     * 180 for a straight track, near 0 when the track goes out and comes back.
     */
    public static int angle(AmapLocation first, AmapLocation middle, AmapLocation last) {
        float[] back = new float[2];
        float[] on = new float[2];
        android.location.Location.distanceBetween(middle.getLatitude(), middle.getLongitude(), first.getLatitude(), first.getLongitude(), back);
        android.location.Location.distanceBetween(middle.getLatitude(), middle.getLongitude(), last.getLatitude(), last.getLongitude(), on);
        float angle = Math.abs(back[1] - on[1]) % 360;
        return Math.round(angle > 180 ? 360 - angle : angle);
    }
}
