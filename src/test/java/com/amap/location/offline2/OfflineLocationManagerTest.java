package com.amap.location.offline2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Handler;
import android.os.Looper;
import apsserver.ApsServer;
import com.amap.location.offline3.OfflineDatabase;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.util.MacUtils;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class OfflineLocationManagerTest {
    private ApsServer server;
    private final OfflineLocationManager manager = OfflineLocationManager.getInstance();

    @Before
    public void start() throws Exception {
        AmapContext.init(RuntimeEnvironment.getApplication());
        OfflineDatabase.getInstance().clearAll();
        server = ApsServer.start(0);
        System.setProperty("offline.url", server.offlineUrl());
        DownloadConfig config = new DownloadConfig();
        config.enabled = true;
        config.license = "license-1";
        manager.configure(config, null);
    }

    @After
    public void stop() throws InterruptedException {
        manager.reset();
        endDownloaders();
        server.stop();
        System.clearProperty("offline.url");
    }

    /** A scan of now: the registered GSM cell 460-00 lac/cid and access points (MAC, dBm). */
    static AmapFps scan(int lac, int cid, String[] macs, int[] rssi) {
        long now = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        AmapFps fps = new AmapFps();
        AmapCellGsm cell = new AmapCellGsm(true, true);
        cell.mcc = "460";
        cell.mnc = "00";
        cell.lac = lac;
        cell.cid = cid;
        cell.signalStrength = -75;
        cell.lastUpdateUtcMills = now;
        fps.cells.add(cell);
        fps.mainCell = cell;
        for (int i = 0; i < macs.length; i++) {
            AmapWifi wifi = new AmapWifi(false);
            wifi.mac = MacUtils.macToLong(macs[i]);
            wifi.rssi = rssi[i];
            wifi.lastUpdateUtcMills = now;
            fps.wifis.add(wifi);
        }
        return fps;
    }

    /**
     * The downloader's first round comes 10 s after start (the cells met while locating, then the
     * rest); waits until fps locates from a cell ("file") or from Wi-Fi ("wifioff").
     */
    private AmapLocationNetwork afterDownload(AmapFps fps, String cacheType) throws InterruptedException {
        awaitDownloaders();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
        for (int i = 0; i < 100; i++) {
            AmapLocationNetwork fix = manager.locateWithReport(fps, false, null);
            if (fix != null && cacheType.equals(fix.getCacheType())) {
                return fix;
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void aScanSeenOnceLocatesOfflineAfterTheDownloadAndAnUnknownOneDoesNot() throws Exception {
        AmapFps known = scan(4388, 26743, new String[] {"02:00:00:00:00:01", "02:00:00:00:00:02", "02:00:00:00:00:03",
                "02:00:00:00:09:09"}, new int[] {-50, -60, -70, -55});
        AmapFps unknown = scan(4388, 99999, new String[] {"02:00:00:00:09:08"}, new int[] {-50});
        assertNull(manager.locateWithReport(known, false, null));
        manager.requestLocation(unknown);

        AmapLocationNetwork fix = afterDownload(known, "wifioff");

        // the three known access points, weighted by signal over accuracy, as the server would
        assertNotNull(fix);
        assertEquals("1", fix.getRetype());
        assertEquals(39.908707, fix.getLatitude(), 1e-6);
        assertEquals(116.397512, fix.getLongitude(), 1e-6);
        assertEquals(34, fix.getAccuracy(), 0);
        assertNull(manager.locateWithReport(unknown, false, null));
        // the address of an online fix of the last minute comes along
        AmapLocationNetwork online = fix(39.9087, 116.3975, 30);
        online.setCity("北京市");
        assertEquals("北京市", manager.locateWithReport(known, false, online).getCity());
    }

    @Test
    public void aCellLocatesUntilAFixFedBackFarFromItAndOnlyWithoutAWifiThreshold() throws Exception {
        AmapFps cellOnly = scan(4388, 26744, new String[0], new int[0]);
        manager.requestLocation(cellOnly);

        AmapLocationNetwork fix = afterDownload(cellOnly, "file");

        assertEquals(39.9150, fix.getLatitude(), 1e-9);
        assertEquals(116.4100, fix.getLongitude(), 1e-9);
        assertEquals(800, fix.getAccuracy(), 0);
        // a caller that wants Wi-Fi (corrected) gets no cell fix
        assertNull(manager.locateWithReport(cellOnly, true, null));
        // fixes near it, or too rough to judge (over 1000 m), leave it be
        manager.reportResult(cellOnly, fix(39.9160, 116.4100, 30), "nl");
        manager.reportResult(cellOnly, fix(39.9600, 116.4100, 1500), "nl");
        assertNotNull(manager.locateWithReport(cellOnly, false, null));
        // a precise fix 5 km away takes its confidence: it locates no more
        manager.reportResult(cellOnly, fix(39.9600, 116.4100, 30), "nl");
        assertNull(manager.locateWithReport(cellOnly, false, null));
    }

    @Test
    public void overTheDaysTrafficOnlyTheCellsMetWhileLocatingAreFetched() throws Exception {
        manager.reset();
        DownloadConfig config = new DownloadConfig();
        config.enabled = true;
        manager.configure(config, new FallbackConfig() {
            @Override
            public long getTrafficLimit() {
                return 0;
            }
        });
        AmapFps known = scan(4388, 26743, new String[] {"02:00:00:00:00:01"}, new int[] {-50});
        manager.requestLocation(known);

        assertNotNull(afterDownload(known, "file"));
        Thread.sleep(500);
        assertEquals("file", manager.locateWithReport(known, false, null).getCacheType());
    }

    /**
     * Waits until each offline downloader's thread has set its first round, 10 s on from then: its
     * start() returns once the thread has made its handler, before that, and a clock moved in
     * between would put the round 10 s past the move. A stopped downloader's thread quits instead.
     */
    public static void awaitDownloaders() throws InterruptedException {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            CountDownLatch setUp = new CountDownLatch(1);
            if ("OfflineDownloader".equals(looper.getThread().getName()) && new Handler(looper).post(setUp::countDown)) {
                while (!setUp.await(10, TimeUnit.MILLISECONDS) && looper.getThread().isAlive()) {
                }
            }
        }
    }

    /**
     * Ends each offline downloader's thread once the message in hand is done, before the test ends.
     * A download caught by the end would wait for ever on its preferences' write, whose queue the
     * next test's reset empties, and would keep the traffic store locked for the next downloaders.
     */
    public static void endDownloaders() throws InterruptedException {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if ("OfflineDownloader".equals(looper.getThread().getName())) {
                looper.quitSafely();
                looper.getThread().join(30000);
            }
        }
    }

    /** A correct fix of now. */
    public static AmapLocationNetwork fix(double lat, double lng, float accuracy) {
        AmapLocationNetwork fix = new AmapLocationNetwork();
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(accuracy);
        fix.setLocationUtcTime(AmapContext.getPlatformStatus().getCurrentTimeMillis());
        return fix;
    }
}
