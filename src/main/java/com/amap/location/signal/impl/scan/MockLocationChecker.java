/*
 * Reports whether a Location came from a mock provider. It calls isFromMockProvider through
 * reflection and caches the Method after the first successful lookup. A null location or any
 * reflection failure returns false.
 */
package com.amap.location.signal.impl.scan;

import android.location.Location;

import com.amap.location.support.log.ALLog;

import java.lang.reflect.Method;

public class MockLocationChecker {
    /**
     * Looked up lazily and reused across calls. It stays null while the lookup keeps failing, so
     * the lookup is retried on each call.
     */
    private static Method isMockMethod = null;
    private static long lastCheckTime = 0;

    public static boolean isMockLocation(Location location) {
        if (location != null) {
            try {
                if (isMockMethod == null) {
                    isMockMethod = Location.class.getMethod("isFromMockProvider");
                }
                if (isMockMethod != null) {
                    Object isFromMock = isMockMethod.invoke(location);
                    return (boolean) isFromMock;
                }
            } catch (Exception e) {
                ALLog.d(e);
            }
        }
        return false;
    }
}
