/*
 * Checks that history entries survive a flush and are read back by a second store on the same
 * handler. A GPS fix and a network fix go in. Flush writes them out, and a fresh store answers a
 * read for an empty scan. Only the network entry is expected back, with its UTC time, coordinates
 * and accuracy carried into time, lat/lon and radius.
 */
package com.amap.location.networklocator.history;

import static org.junit.Assert.assertEquals;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.bean.protocal.HistoryLocation;
import com.amap.location.support.handler.AmapHandler;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryLocationStoreTest {

    /**
     * Sets only what the history entry carries: coordinates, accuracy (read back as radius) and
     * the UTC time of the fix.
     */
    private static void place(AmapLocation location, double lat, double lon, float accuracy, long time) {
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(accuracy);
        location.setLocationUtcTime(time);
    }

    @Test
    public void flushedLocationsReadBackForAScan() {
        AmapContext.init(RuntimeEnvironment.getApplication());
        AmapHandler handler = AmapContext.getHandlerThreadManager().createHandler(AmapContext.getWorkLooper(), null);
        // Times come from the platform clock, so the fixes are recent: 60 s and 10 s before now.
        long now = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        HistoryLocationStore store = new HistoryLocationStore(handler);
        AmapLocation gps = new AmapLocation("gps", 0, 0);
        place(gps, 39.9087, 116.3975, 8f, now - 60_000);
        store.addGpsLocation(gps);
        AmapLocationNetwork network = new AmapLocationNetwork();
        place(network, 39.9100, 116.4000, 40f, now - 10_000);
        store.addNetworkLocation(network);
        // The flush has to come before the second store is made, because that store reads what was
        // written out, not what the first store holds in memory.
        store.flush();

        List<HistoryLocation> history = new HistoryLocationStore(handler).getHistoryLocations(new AmapFps());

        // read back from the file; GPS entries are left out while GNSS has no accepted fix
        assertEquals(1, history.size());
        HistoryLocation entry = history.get(0);
        assertEquals(HistoryLocation.TYPE_NETWORK, entry.locType);
        assertEquals(now - 10_000, entry.time);
        assertEquals(116.4000, entry.lon, 1e-9);
        assertEquals(39.9100, entry.lat, 1e-9);
        assertEquals(40f, entry.radius, 0);
    }
}
