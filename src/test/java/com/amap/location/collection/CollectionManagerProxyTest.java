/*
 * Tests CollectionManagerProxy end to end under Robolectric. Each test starts a local
 * CollectorServer and points the collector host property at it. It then feeds simulated GPS fixes
 * plus a fake Wi-Fi and cell scan, and reads back what was posted. Uploads are awaited by polling
 * while the shadow clock moves forward a minute at a time. The tests cover fingerprint (baseCol)
 * and track (extCol) items, collecting after pause and resume, and a failed round's items going
 * with the next round.
 */
package com.amap.location.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import collector.CollectorServer;
import com.amap.location.networklocator.NetworkLocatorImplTest;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.google.gson.JsonObject;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class CollectionManagerProxyTest {
    private CollectorServer server;
    private CollectionManagerProxy proxy;

    @Before
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before AmapContext.init and before each test builds its proxy.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AmapContext.init(app);
        // Port 0 lets the system pick a free port. The property sends the uploader's posts to this
        // server, and stop clears it so no later test inherits the host.
        server = CollectorServer.start(0);
        System.setProperty("amap.host.collector.example", server.url());
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("amap.host.collector.example");
    }

    private static Location fix(double lat, double lon, float accuracy, float speed) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(accuracy);
        fix.setSpeed(speed);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /** The upload of that src the collector took, after letting the uploader's minute pass. */
    private JsonObject upload(String src) throws InterruptedException {
        // Polls up to 100 times, 100 ms apart (about 10 seconds). It advances the shadow clock a
        // minute at i = 0, 20, 40, 60 and 80, so the uploader's minute passes five times before
        // the test fails.
        for (int i = 0; i < 100; i++) {
            for (JsonObject upload : server.uploads()) {
                if (src.equals(upload.get("src").getAsString())) {
                    return upload;
                }
            }
            if (i % 20 == 0) {
                ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + src + " upload arrived");
    }

    /** Starts collecting fingerprints and tracks; the phone hears two access points and a cell. */
    private LocationManager startCollection() throws InterruptedException {
        // Two access points at -50 and -60 dBm and cell numbers 4388 and 26743; the first test
        // expects the cell to come back as "1:4388:26743".
        NetworkLocatorImplTest.scan(new String[] {"02:00:00:00:00:01", "02:00:00:00:00:02"}, new int[] {-50, -60}, 4388, 26743);
        CollectionConfig config = new CollectionConfig();
        config.getFpsConfig().enabled = true;
        config.getTrackConfig().enabled = true;
        proxy = new CollectionManagerProxy();
        proxy.init(config);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        awaitListening(locationManager);
        return locationManager;
    }

    private static void awaitListening(LocationManager locationManager) throws InterruptedException {
        // Waits up to about 10 seconds for a passive-provider request so fixes aren't simulated
        // before anything listens. It returns quietly on timeout.
        for (int i = 0; i < 100 && shadowOf(locationManager).getLocationRequests(LocationManager.PASSIVE_PROVIDER).isEmpty(); i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void fixesWithTheirScansAreUploadedAsFingerprintsAndTracks() throws Exception {
        LocationManager locationManager = startCollection();

        // a fix good enough to sample, then one that is not (coarse, standing still)
        shadowOf(locationManager).simulateLocation(fix(39.9087, 116.3975, 8, 1.5f));
        shadowOf(locationManager).simulateLocation(fix(39.9100, 116.4000, 50, 0));

        // The first fix (accuracy 8, speed 1.5) comes back as the fingerprint item; the track item
        // checked below carries the second fix's latitude, 39.9100.
        JsonObject fingerprint = upload("baseCol").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(1, fingerprint.get("type").getAsInt());
        assertEquals(39.9087, fingerprint.get("lat").getAsDouble(), 1e-6);
        assertEquals(116.3975, fingerprint.get("lon").getAsDouble(), 1e-6);
        assertEquals(8, fingerprint.get("accuracy").getAsInt());
        assertEquals(2, fingerprint.getAsJsonArray("wifis").size());
        assertEquals(AmapWifi.macToLong("02:00:00:00:00:01"), fingerprint.getAsJsonArray("wifis").get(0).getAsLong());
        assertEquals("1:4388:26743", fingerprint.getAsJsonArray("cells").get(0).getAsString());
        JsonObject track = upload("extCol").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(2, track.get("type").getAsInt());
        assertEquals(39.9100, track.get("lat").getAsDouble(), 1e-6);
        assertTrue(upload("baseCol").get("package").getAsString().startsWith("com.cynono"));
    }

    @Test
    public void collectionGoesOnAfterAPauseAndResume() throws Exception {
        LocationManager locationManager = startCollection();
        // After pause and resume, the test waits again for the passive request before sending the
        // fix.
        proxy.pause();
        proxy.resume();
        awaitListening(locationManager);
        shadowOf(locationManager).simulateLocation(fix(39.9087, 116.3975, 8, 1.5f));

        JsonObject fingerprint = upload("baseCol").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(39.9087, fingerprint.get("lat").getAsDouble(), 1e-6);
    }

    @Test
    public void whatTheCollectorDidNotTakeGoesWithTheNextRound() throws Exception {
        LocationManager locationManager = startCollection();
        shadowOf(locationManager).simulateLocation(fix(39.9087, 116.3975, 8, 1.5f));
        // the first round meets a socket that takes the upload and closes without an answer
        try (ServerSocket down = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Sends uploads to a one-slot loopback socket that accepts and then closes, so the
            // round carrying the fix fails.
            System.setProperty("amap.host.collector.example", "http://127.0.0.1:" + down.getLocalPort());
            down.setSoTimeout(2000);
            // Each try advances a minute and waits 2 seconds for a connection, and a sixth timeout
            // fails the test. The fix is then expected at the real server in a later round.
            for (int i = 0; ; i++) {
                ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
                try {
                    down.accept().close();
                    break;
                } catch (SocketTimeoutException e) {
                    assertTrue("the uploader did not post", i < 5);
                }
            }
        }
        System.setProperty("amap.host.collector.example", server.url());

        JsonObject fingerprint = upload("baseCol").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(39.9087, fingerprint.get("lat").getAsDouble(), 1e-6);
    }
}
