/*
 * Drives the fused location provider through a local APS server and Robolectric's shadowed
 * location manager, then reads what the provider's listener hears. Setup starts the server, points
 * the network, model-host and offline system properties at it, and builds a provider whose
 * listener pushes every fix into one shared queue. Teardown stops the provider, waits for the work
 * looper to run a posted marker, resets the GNSS block state and stops the server. Each test
 * enables or disables the GPS provider, seeds a Wi-Fi and cell scan, requests locations and pulls
 * fixes from the queue by provider name. Advancing the shadowed system clock moves the provider
 * past its time limits without real waiting.
 */
package com.amap.location.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.util.Base64;
import apsserver.ApsServer;
import com.amap.location.networklocator.NetworkLocatorImplTest;
import com.amap.location.offline2.OfflineLocationManagerTest;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.gnssblockstate.GnssBlockState;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.util.FileUtils;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** The fused location as a caller requests it: GNSS, network and indoor/outdoor state. */
@RunWith(RobolectricTestRunner.class)
public class FusionLocationProviderTest {
    private ApsServer server;
    private FusionLocationProvider provider;
    /**
     * Filled from the thread the listener is called on and drained by the test thread, so it is a
     * blocking queue. It is shared by every provider a test builds, including the ones built again
     * in the restart test.
     */
    private final BlockingQueue<AmapLocation> heard = new LinkedBlockingQueue<>();

    @Before
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AmapContext.init(app);
        // The server is started with 0 as its port argument, and the URLs read back from it are
        // what the properties below carry.
        server = ApsServer.start(0);
        System.setProperty("aps.url", server.url());
        // The model host gets the server URL with its "/aps" path removed.
        System.setProperty("amap.host.models.example", server.url().replace("/aps", ""));
        // the fused location's network locator runs the offline engine too (RequestParamsFactory)
        System.setProperty("offline.url", server.offlineUrl());
        provider = newProvider();
    }

    private FusionLocationProvider newProvider() {
        // Every fix the provider reports is queued here whatever its provider name; next() does
        // the sorting.
        return new FusionLocationProvider(new AmapLocationListener("caller") {
            @Override
            public void onLocationChanged(AmapLocation location) {
                heard.add(location);
            }
        }, true, AmapContext.getWorkLooper());
    }

    @After
    public void stop() throws InterruptedException {
        provider.removeFromMain();
        // the stop runs on the work thread; the GNSS state goes back to "no fix" for the next tests
        CountDownLatch stopped = new CountDownLatch(1);
        // The marker runs only after the tasks already queued on the same looper. Waiting on it
        // for up to 5 s therefore lets the stop queued by removeFromMain finish before the state
        // is reset. The await result is not checked.
        AmapContext.getHandlerThreadManager().createHandler(AmapContext.getWorkLooper(), null).post(stopped::countDown);
        stopped.await(5, TimeUnit.SECONDS);
        // Calls the offline test's helper to end its downloaders before the server they were
        // pointed at stops.
        OfflineLocationManagerTest.endDownloaders();
        GnssBlockState.setGnssBlockState(0, false);
        server.stop();
        System.clearProperty("aps.url");
        System.clearProperty("amap.host.models.example");
    }

    private LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The device's GNSS reports this fix. */
    private void gnssFix(double lat, double lon, float accuracy, float speed) {
        // The fix carries the current wall time and the shadow clock's elapsed time, so a fix sent
        // after advanceBy is stamped with the advanced clock.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(accuracy);
        fix.setSpeed(speed);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // simulateLocation hands the fix to listeners registered on the shadowed LocationManager.
        shadowOf(locationManager()).simulateLocation(fix);
    }

    /**
     * Skips fixes from other providers until one matches. Each poll waits up to 20 s, and an empty
     * poll fails the test with the awaited provider named.
     */
    private AmapLocation next(String provider) throws InterruptedException {
        while (true) {
            AmapLocation location = heard.poll(20, TimeUnit.SECONDS);
            assertNotNull("no " + provider + " fix reached the listener", location);
            if (provider.equals(location.getProvider())) {
                return location;
            }
        }
    }

    @Test
    public void gnssFixReachesTheListener() throws Exception {
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        provider.requestFromMain(3, 1000, 0, false, false);
        // The half-second sleep gives the provider time to register with the location manager
        // before the fix is simulated.
        Thread.sleep(500);

        // The fix is 8 m accurate and moving at 1 m/s; the assertions expect its latitude,
        // longitude and accuracy to pass through unchanged.
        gnssFix(39.9087, 116.3975, 8, 1);

        AmapLocation fix = next("gps");
        assertEquals(39.9087, fix.getLatitude(), 1e-9);
        assertEquals(116.3975, fix.getLongitude(), 1e-9);
        assertEquals(8, fix.getAccuracy(), 0);
    }

    @Test
    public void withoutGnssTheNetworkFixReachesTheListener() throws Exception {
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // These are the same three access points and cell that give 39.908707 in
        // NetworkLocatorImplTest's weighted-fix test.
        NetworkLocatorImplTest.scan(new String[] {"02:00:00:00:00:01", "02:00:00:00:00:02", "02:00:00:00:00:03"},
                new int[] {-50, -60, -70}, 4388, 26743);

        provider.requestFromMain(3, 1000, 0, false, false);

        AmapLocation fix = next("network");
        // Checked to 1e-4 only, looser than the network locator test's own 1e-9.
        assertEquals(39.908707, fix.getLatitude(), 1e-4);
        assertEquals("amapnl", fix.getSource());
    }

    @Test
    public void atTheServersIndoorSiteTheIndoorSourceReports() throws Exception {
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Two access points different from the other tests' scans; requestFromMain gets 7 as its
        // first argument here rather than 3.
        NetworkLocatorImplTest.scan(new String[] {"02:00:00:00:02:01", "02:00:00:00:02:02"}, new int[] {-50, -55}, 4388, 26743);

        provider.requestFromMain(7, 1000, 0, false, false);

        // the server places the scan in the mall (retype -1, scene 3), on its second floor
        AmapLocation fix = next("indoor");
        assertEquals(-9, fix.getSubType());
        assertEquals(6, fix.getOptAttr("loc_code"));
        // getSemantics returns a JSON array string, and the floor is read from the building object
        // of its first element.
        assertEquals(2, new JSONArray(fix.getSemantics()).getJSONObject(0).getJSONObject("building").getInt("floor"));
    }

    @Test
    public void networkFixesWaitWhileGnssReportsAndComeBackWhenItFallsSilent() throws Exception {
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        NetworkLocatorImplTest.scan(new String[] {"02:00:00:00:00:01", "02:00:00:00:00:02", "02:00:00:00:00:03"},
                new int[] {-50, -60, -70}, 4388, 26743);
        provider.requestFromMain(3, 1000, 0, false, false);
        Thread.sleep(500);

        gnssFix(39.9087, 116.3975, 8, 1);
        // The GNSS fix is consumed here, and after it no network fix may appear for the next two
        // seconds.
        next("gps");
        // a GNSS fix stops the network location; a network fix still under way is held back
        Thread.sleep(1000);
        // Anything heard in the first second after the GNSS fix is discarded; one second later the
        // queue must still be empty.
        heard.clear();
        Thread.sleep(1000);
        assertEquals(0, heard.size());

        // 5 s without a fix: the network location starts again and its fixes pass
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        assertEquals("amapnl", next("network").getSource());
    }

    @Test
    public void indoorOutdoorStateIsWrittenIntoEachFix() throws Exception {
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        NetworkLocatorImplTest.scan(new String[] {"02:00:00:00:00:01", "02:00:00:00:00:02", "02:00:00:00:00:03"},
                new int[] {-50, -60, -70}, 4388, 26743);
        provider.requestFromMain(3, 1000, 0, false, false);
        // the discernment starts a second after the provider; the phone has been on for a while
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        Thread.sleep(500);

        // a network fix with nothing else known: indoors, with half confidence
        AmapLocation network = next("network");
        assertEquals(1, network.getOptAttr("scence"));
        assertEquals(50, network.getOptAttr("confidence"));

        // an accurate GNSS fix on the move: outdoors for sure, and the app state follows
        gnssFix(39.9087, 116.3975, 5, 3);
        AmapLocation gps = next("gps");
        assertEquals(2, gps.getOptAttr("scence"));
        assertEquals(100, gps.getOptAttr("confidence"));
        // The app-wide state read from MessageCenter ends as 2, the same value as the GNSS fix's
        // scence.
        assertEquals(2, MessageCenter.getIod());
    }

    /** Six GNSS fixes on the square, a second apart: how many reach the listener. */
    private int gnssFixesHeard() throws Exception {
        // Sends six fixes, each after advancing the clock by 1 s. A fix counts when any location
        // arrives within 3 s of it, so a network fix would also count, and a late fix can be
        // counted in the following round.
        provider.requestFromMain(1, 1000, 0, false, false);
        Thread.sleep(500);
        int count = 0;
        for (int i = 0; i < 6; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            gnssFix(39.9087, 116.3975, 8, 1);
            if (heard.poll(3, TimeUnit.SECONDS) != null) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void aRestartedProviderPassesTheGnssFixesInsideTheStateAlgorithmsFence() throws Exception {
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // the GNSS state algorithm is on, its fence around the square on the device
        File fences = new File(FileUtils.getInnerStoragePath() + "/fences/gnss/GnssAs");
        fences.getParentFile().mkdirs();
        // NO_WRAP keeps the Base64 text on one line inside the JSON.
        String square = Base64.encodeToString("square,1,39.90,116.39,39.92,116.41,-0.75,30,1".getBytes(), Base64.NO_WRAP);
        FileUtils.writeToFile(new JSONArray().put(new JSONObject().put("fence", square).put("md5id", "g1")).toString(), fences, false);
        // The cloud config turns gnssrtk on with the city fence off before either provider below
        // is built.
        AmapCloudManager.getInstance().update(new JSONObject().put("gnssrtk", new JSONObject().put("enabled", true).put("cityFenceEnabled", false)));
        try {
            provider = newProvider();
            // All six fixes must arrive, so the fence has to let each one through.
            assertEquals(6, gnssFixesHeard());
            // the caller stops and starts the location again
            provider.removeFromMain();
            // Half a second lets the stop run on the work thread; the queue is then emptied so the
            // second count starts from zero.
            Thread.sleep(500);
            heard.clear();
            provider = newProvider();
            assertEquals(6, gnssFixesHeard());
        } finally {
            // Turned off in finally so that a failed assertion does not leave the algorithm on for
            // later tests.
            AmapCloudManager.getInstance().update(new JSONObject().put("gnssrtk", new JSONObject().put("enabled", false)));
        }
    }
}
