/*
 * Checks what the location guarder reports. It is started with a listener and handed a GPS fix,
 * with fine location permission granted. After its 3 s delay on the work thread, exactly one
 * status is expected, giving the GNSS type, no GNSS error and the fine-location authorisation
 * code.
 */
package com.amap.location.support.guard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationGuarderTest {

    @Test
    public void reportsTheLocationTypeAndPermissionsToItsListener() {
        Application app = RuntimeEnvironment.getApplication();
        // Permission is granted before init so that the context starts with it in place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AmapContext.init(app);
        List<LocationGuarderStatus> statuses = new CopyOnWriteArrayList<>();
        LocationGuarder guarder = LocationGuarder.getInstance();
        // A thread-safe list collects statuses in case the listener is called off the test thread.
        guarder.start(statuses::add);
        AmapLocation fix = new AmapLocation("gps", 0, 0);
        fix.setAccuracy(8f);
        // A GPS fix with accuracy 8 and no coordinates; the expected type code depends on this
        // fix.
        guarder.onSetLocation(fix);

        // the first status comes 3 s after start, on the work thread
        shadowOf((Looper) AmapContext.getWorkLooper().getAndroidLooperObject()).idleFor(Duration.ofSeconds(3));
        // Stopping right after lets the count stay at the single status checked.
        guarder.stop();

        assertEquals(1, statuses.size());
        LocationGuarderStatus status = statuses.get(0);
        assertEquals(LocationGuarderStatus.TYPE_GNSS_SD, status.typeCode);
        assertEquals(LocationGuarderStatus.GNSS_ERROR_NONE, status.gnssErrorCode);
        assertEquals(LocationGuarderStatus.AUTH_LOCATION + LocationGuarderStatus.AUTH_LOCATION_FINE - 1, status.authCode);
    }
}
