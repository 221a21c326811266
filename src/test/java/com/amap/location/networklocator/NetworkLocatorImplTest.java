/*
 * Tests the network locator against a local APS server, with scans set on Robolectric's shadowed
 * Wi-Fi and telephony managers. Each test resets the shared offline engine, starts the server and
 * a locator, seeds a scan and makes an update or once request. It then reads what the listener
 * queued: the fix, or the scan itself when no fix came. The fix is compared with the values the
 * server answers for that scan, and the server's last request is inspected to see what the client
 * sent. The static startLocator and scan helpers are also called from the fused-location, hot-area
 * and restrictor tests, so their setup is shared across those classes.
 */
package com.amap.location.networklocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import apsserver.ApsServer;
import com.amap.location.fusion.strategy.SdkLocationStrategy;
import com.amap.location.offline2.DownloadConfig;
import com.amap.location.offline2.OfflineLocationManager;
import com.amap.location.offline2.OfflineLocationManagerTest;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.nl.NetworkLocationListener;
import java.util.Arrays;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.WifiScanResultBuilder;

@RunWith(RobolectricTestRunner.class)
public class NetworkLocatorImplTest {
    private ApsServer server;
    private NetworkLocatorImpl locator;
    /** What the listener heard: the fix, or the scan alone when the fix was null. */
    private final BlockingQueue<Object> heard = new LinkedBlockingQueue<>();
    /**
     * Queues the fix, or the scan when the fix is null, so next() returns either type and each
     * test casts to the one it expects.
     */
    private final NetworkLocationListener listener = new NetworkLocationListener(1) {
        @Override
        public void onLocationChanged(AmapLocationNetwork location, AmapFps fps) {
            heard.add(location != null ? location : fps);
        }
    };

    @Before
    public void startLocator() throws Exception {
        // the offline engine is one per process: a locator of another test class (the fused
        // location's) may have left it configured
        OfflineLocationManager.getInstance().reset();
        // The server starts after the reset, so the new locator's offline engine begins
        // unconfigured.
        server = ApsServer.start(0);
        locator = startLocator(server);
    }

    /** The SDK set up on the app, with its network locator asking server, as a host sets it up. */
    public static NetworkLocatorImpl startLocator(ApsServer server) {
        // Grants fine location, initialises the context and points aps.url at the given server
        // before building the client.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AmapContext.init(app);
        System.setProperty("aps.url", server.url());
        ClientInfo client = new ClientInfo();
        // The license and key are the values the first test reads back from the server's last
        // request.
        client.license = "license-1";
        client.mapKey = "key-1";
        client.product = "AmapSS_v2.0_R131029";
        client.strategy = new SdkLocationStrategy(true);
        NetworkLocatorImpl locator = new NetworkLocatorImpl(client);
        // Registered before startup, so AmapContext.getNetworkLocator() returns this locator.
        AmapContext.initNetworkLocator(locator);
        locator.startup();
        return locator;
    }

    @After
    public void stop() throws InterruptedException {
        locator.shutdown();
        // Ends the offline engine's downloaders before the server goes away.
        OfflineLocationManagerTest.endDownloaders();
        server.stop();
        System.clearProperty("aps.url");
    }

    /** The phone sees these access points (MAC, dBm) and this GSM cell of 460-00. */
    public static void scan(String[] macs, int[] rssi, int lac, int cid) {
        Context context = RuntimeEnvironment.getApplication();
        // Builds one ScanResult per MAC, with quoted SSIDs "ap0", "ap1" and so on. An rssi array
        // longer than macs is ignored in part; a shorter one throws
        // ArrayIndexOutOfBoundsException.
        ScanResult[] results = new ScanResult[macs.length];
        for (int i = 0; i < macs.length; i++) {
            results[i] = new WifiScanResultBuilder().setBssid(macs[i]).setRssi(rssi[i]).setSsid("\"ap" + i + "\"").build();
        }
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(results));
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Operator 46000 is MCC 460 with MNC 00, matching the cell identity below.
        shadowOf(telephony).setNetworkOperator("46000");
        // The GSM cell is registered with a fixed -75 dBm signal; only lac and cid vary between
        // calls.
        CellInfo cell = CellInfoGsmBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setMcc("460").setMnc("00").setLac(lac).setCid(cid).build())
                .setCellSignalStrength(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-75).build())
                .build();
        // Replaces the cell list from any earlier scan, just as setScanResults replaces the Wi-Fi
        // list.
        shadowOf(telephony).setAllCellInfo(Collections.singletonList(cell));
    }

    private Object next() throws InterruptedException {
        // Waits up to 20 s, and an empty poll fails with a message.
        Object next = heard.poll(20, TimeUnit.SECONDS);
        assertNotNull("no answer reached the listener", next);
        return next;
    }

    @Test
    public void knownScanGivesTheWeightedFixWithItsAddress() throws Exception {
        // The three known access points plus 02:00:00:00:09:09, which the other tests use as an
        // unknown one.
        scan(new String[] {"02:00:00:00:00:01", "02:00:00:00:00:02", "02:00:00:00:00:03", "02:00:00:00:09:09"},
                new int[] {-50, -60, -70, -55}, 4388, 26743);

        // Asks through AmapContext, which returns the locator registered in startLocator, and
        // passes true to get the address.
        AmapContext.getNetworkLocator().requestLocationUpdates(listener, true, AmapContext.getWorkLooper());
        AmapLocationNetwork fix = (AmapLocationNetwork) next();

        // the three known access points, weighted by signal over radius; the cell is not needed
        assertTrue(fix.isCorrect());
        // With a tolerance of 1e-9, the weighting must reproduce these six decimals.
        assertEquals(39.908707, fix.getLatitude(), 1e-9);
        assertEquals(116.397512, fix.getLongitude(), 1e-9);
        // their radius plus their distance from the fix, weighted alike
        assertEquals(64, fix.getAccuracy(), 0);
        assertEquals("wifi", fix.getRetype());
        // The count reads 3 of 4 because the unknown fourth access point is sent but not used.
        assertEquals("located by 3 of 4 wifi signals", fix.getRdesc());
        assertEquals("110101", fix.getAdcode());
        assertEquals("北京市", fix.getCity());
        assertEquals("东城区", fix.getDistrict());
        assertEquals("东长安街", fix.getStreet());
        assertEquals("天安门广场", fix.getAoiname());
        assertNotNull(fix.getServerTraceId());
        // A correct fix becomes the locator's last fix; the failure test shows that a failed one
        // does not.
        assertEquals(fix, AmapContext.getNetworkLocator().getLastAmapLocationNetwork());
        // what the server read: the client, the scan and the wish for an address
        assertEquals("license-1", server.lastRequest().getLicense());
        assertEquals("key-1", server.lastRequest().getKey());
        assertEquals(26743L, server.lastRequest().getGsmCell().getCid());
        // All four access points reach the server, the unknown one included.
        assertEquals(4, server.lastRequest().getNbWifis().getWifis().size());
        assertTrue(new JSONObject(server.lastRequest().getExtra()).getBoolean("reversegeo"));
    }

    @Test
    public void cellsLocateWhenNoAccessPointIsKnownAndOnceRequestsCarryTheirParams() throws Exception {
        // Only the unknown access point is seen, and the cid is 26744 instead of 26743, so the
        // cell alone has to locate.
        scan(new String[] {"02:00:00:00:09:09"}, new int[] {-55}, 4388, 26744);

        // A once request with one extra param, whose value must come back unchanged in the
        // request's extra JSON.
        locator.requestLocationOnce(listener, AmapContext.getWorkLooper(),
                Collections.singletonMap("gpscache", "39.914#116.410#0.0#5.0#1#2#0"));
        AmapLocationNetwork fix = (AmapLocationNetwork) next();

        assertTrue(fix.isCorrect());
        assertEquals(39.9150, fix.getLatitude(), 1e-6);
        assertEquals(116.4100, fix.getLongitude(), 1e-6);
        // At 800 m, this fix is far coarser than the 64 m Wi-Fi fix.
        assertEquals(800, fix.getAccuracy(), 0);
        assertEquals("cell", fix.getRetype());
        // no address was asked for
        assertNull(fix.getCity());
        JSONObject extra = new JSONObject(server.lastRequest().getExtra());
        assertEquals("39.914#116.410#0.0#5.0#1#2#0", extra.getString("gpscache"));
        // requestLocationOnce takes no address flag, and the extra carries reversegeo as false.
        assertFalse(extra.getBoolean("reversegeo"));
    }

    @Test
    public void unknownScanGivesTheServersFailure() throws Exception {
        // LAC and CID 9999 plus an unknown access point: nothing the server can place.
        scan(new String[] {"02:00:00:00:09:09"}, new int[] {-55}, 9999, 9999);

        locator.requestLocationUpdates(listener, true, AmapContext.getWorkLooper());
        AmapLocationNetwork fix = (AmapLocationNetwork) next();

        assertFalse(fix.isCorrect());
        // The failed fix still reaches the listener, carrying server error 1. filter returns true
        // for it, and it is not stored as the last fix.
        assertEquals(1, fix.getServerError());
        assertTrue(listener.filter(fix));
        assertNull(locator.getLastAmapLocationNetwork());
    }

    @Test
    public void serverDownGivesNoFix() throws Exception {
        scan(new String[] {"02:00:00:00:00:01"}, new int[] {-50}, 4388, 26743);
        // The server is stopped before the request, so the request cannot reach it.
        server.stop();

        locator.requestLocationUpdates(listener, true, AmapContext.getWorkLooper());

        // the listener hears the scan with no fix
        AmapFps fps = (AmapFps) next();
        assertEquals(1, fps.wifis.size());
        assertEquals(26743L, fps.mainCell.getCellID());
        assertNull(locator.getLastAmapLocationNetwork());
    }

    @Test
    public void aOnceRequestIsAnsweredWhileOnlineLocationIsOff() throws Exception {
        // The setup locator is replaced by one whose strategy is built with false; the new one is
        // not registered in the context.
        locator.shutdown();
        ClientInfo client = new ClientInfo();
        client.strategy = new SdkLocationStrategy(false);
        locator = new NetworkLocatorImpl(client);
        locator.startup();
        scan(new String[] {"02:00:00:00:00:01"}, new int[] {-50}, 4388, 26743);

        locator.requestLocationOnce(listener, AmapContext.getWorkLooper(), Collections.emptyMap());

        // nothing is asked online: the listener hears the scan with no fix
        assertTrue(next() instanceof AmapFps);
        // A null lastRequest means the server saw no request at all during this test.
        assertNull(server.lastRequest());
    }

    @Test
    public void withTheOfflineConfigAnAnsweredScanLocatesOfflineOnceTheServerIsDown() throws Exception {
        locator.shutdown();
        ClientInfo client = new ClientInfo();
        client.strategy = new SdkLocationStrategy(true);
        // An online strategy plus an enabled DownloadConfig; offline.url points at the server's
        // offline endpoint before the locator starts.
        client.requestConfig = new DownloadConfig();
        client.requestConfig.enabled = true;
        System.setProperty("offline.url", server.offlineUrl());
        locator = new NetworkLocatorImpl(client);
        locator.startup();
        scan(new String[] {"02:00:00:00:00:01", "02:00:00:00:00:02"}, new int[] {-50, -60}, 4388, 26743);
        Map<String, String> once = Collections.emptyMap();
        // The same empty map is reused for every once request below.
        locator.requestLocationOnce(listener, AmapContext.getWorkLooper(), once);
        assertTrue(((AmapLocationNetwork) next()).isCorrect());

        // the answered scan is downloaded in the offline engine's first round, 10 s on
        OfflineLocationManagerTest.awaitDownloaders();
        // Waits for the downloaders first; the 11 s advance then passes the 10 s mark of the
        // engine's first round.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
        // aps.url is pointed away from the running server, so the later answers have to come from
        // the offline engine.
        System.setProperty("aps.url", "http://127.0.0.1:1/aps");
        // the cell comes first, the access points with the round after
        Object heard = null;
        // Makes up to 50 once requests, 100 ms apart, until a fix with cache type wifioff arrives.
        // A cell-only offline fix or the bare scan keeps the loop going; if no such fix arrives,
        // the cast or the assertion below fails.
        for (int i = 0; i < 50 && !(heard instanceof AmapLocationNetwork
                && "wifioff".equals(((AmapLocationNetwork) heard).getCacheType())); i++) {
            Thread.sleep(100);
            locator.requestLocationOnce(listener, AmapContext.getWorkLooper(), once);
            heard = next();
        }
        AmapLocationNetwork offline = (AmapLocationNetwork) heard;
        assertEquals("wifioff", offline.getCacheType());
        assertEquals(39.90882, offline.getLatitude(), 1e-5);
        System.clearProperty("offline.url");
    }
}
