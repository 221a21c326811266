/*
 * Exercises the offline manager's fingerprint store. Scans paired with fixes are saved, and a
 * later scan is located at the signal-weighted centroid of the fingerprints of its cells. A fix
 * too rough to keep is dropped. A scan whose main cell is unknown locates through a neighbour only
 * when the caller allows a wide accuracy. An empty scan, or offline location switched off through
 * OfflineConfig.ENABLED, gives null.
 */
package com.amap.location.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.amap.location.offline2.OfflineLocationManagerTest.fix;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.bean.wifi.AmapWifi;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineLocationManagerTest {
    /**
     * getInstance gives a shared manager, and nothing in this class clears what is saved through
     * it.
     */
    private final OfflineLocationManager manager = OfflineLocationManager.getInstance();

    @Before
    public void start() {
        AmapContext.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void enable() {
        // ENABLED is a static flag that the test turns off at its end; restoring it here keeps it
        // from carrying into later tests.
        OfflineConfig.ENABLED = true;
    }

    /** A scan of now: cells of 460-00 lac 4388 (the first one registered) at dBm, one access point. */
    private static AmapFps scan(int[] cids, int dbm) {
        long now = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        AmapFps fps = new AmapFps();
        for (int i = 0; i < cids.length; i++) {
            AmapCellGsm cell = new AmapCellGsm(i == 0, true);
            cell.mcc = "460";
            cell.mnc = "00";
            cell.lac = 4388;
            cell.cid = cids[i];
            cell.signalStrength = dbm;
            cell.lastUpdateUtcMills = now;
            fps.cells.add(cell);
        }
        AmapWifi wifi = new AmapWifi(false);
        // Each scan has the same single access point, so scans differ only by their cells and
        // their signal.
        wifi.mac = 0x020000000001L;
        wifi.rssi = -60;
        wifi.lastUpdateUtcMills = now;
        fps.wifis.add(wifi);
        return fps;
    }

    @Test
    public void aScanLocatesAtTheSignalWeightedCentroidOfItsCellsFingerprints() {
        // Same two cells at -75 and -95 dBm, each paired with a 50 accuracy fix; these two
        // fingerprints are the ones the later locate averages.
        manager.saveFingerprint(scan(new int[] {31001, 31002}, -75), fix(39.9080, 116.3970, 50));
        manager.saveFingerprint(scan(new int[] {31001, 31002}, -95), fix(39.9084, 116.3976, 50));
        // too rough to keep
        manager.saveFingerprint(scan(new int[] {31001, 31002}, -95), fix(39.9200, 116.4200, 600));

        // stored levels 55 and 35, each plus today's 45
        AmapLocationNetwork located = manager.locate(scan(new int[] {31001}, -85), 100);
        assertEquals("mini", located.getCacheType());
        // With weights 55+45=100 for the first fix and 35+45=80 for the second, 180 in all, the
        // latitude lies 80/180 of the 0.0004 gap past the first fix.
        assertEquals(39.9080 + 0.0004 * 80 / 180, located.getLatitude(), 1e-9);
        // Longitude is weighted the same way over its 0.0006 gap.
        assertEquals(116.3970 + 0.0006 * 80 / 180, located.getLongitude(), 1e-9);
        // The accuracy returned is the 100 the caller passed in.
        assertEquals(100, located.getAccuracy(), 0);

        // an unknown main cell with a known neighbour: only when the caller takes over 1000 m
        AmapFps neighbour = scan(new int[] {31009, 31002}, -85);
        // Main cell 31009 was never saved and only 31002 is known, so an allowance of 100 gives
        // nothing.
        assertNull(manager.locate(neighbour, 100));
        // The same scan with an allowance of 1200 lands on the same centroid as the main-cell
        // case.
        assertEquals(39.9080 + 0.0004 * 80 / 180, manager.locate(neighbour, 1200).getLatitude(), 1e-9);

        // An empty scan has no cells to look up, so it gives null even with the wide allowance.
        assertNull(manager.locate(new AmapFps(), 1200));
        OfflineConfig.ENABLED = false;
        // With the flag off, a scan that located above now gives null.
        assertNull(manager.locate(scan(new int[] {31001}, -85), 100));
    }
}
