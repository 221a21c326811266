package com.amap.location.gnss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.util.Base64;
import apsserver.ApsServer;
import com.amap.location.networklocator.NetworkLocatorImpl;
import com.amap.location.networklocator.NetworkLocatorImplTest;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.util.FileUtils;
import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The GNSS restrictor's answers on a fix: off or outside, waiting for the network, filter. */
@RunWith(RobolectricTestRunner.class)
public class GnssRestrictorTest {
    private ApsServer server;
    private NetworkLocatorImpl locator;

    @After
    public void stop() throws Exception {
        // back to off, as the other tests expect
        AmapCloudManager.getInstance().update(new JSONObject().put("restrictor", new JSONObject().put("enable", false)));
        GnssRestrictor.getInstance().configure(AmapContext.getWorkLooper(), true);
        locator.shutdown();
        server.stop();
        System.clearProperty("aps.url");
    }

    private static String box(String bounds) {
        return Base64.encodeToString(bounds.getBytes(), Base64.NO_WRAP);
    }

    private static AmapLocation gps(double lat, double lon) {
        AmapLocation fix = new AmapLocation("gps", 0, 0);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5);
        return fix;
    }

    /** Asks until the answer is no longer the one given, for at most 20 s. */
    private static int answerAfter(int answer, AmapLocation fix) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            int now = GnssRestrictor.getInstance().check(fix);
            if (now != answer) {
                return now;
            }
            Thread.sleep(100);
        }
        return answer;
    }

    @Test
    public void answersOffWaitingFilterAndOutside() throws Exception {
        server = ApsServer.start(0);
        locator = NetworkLocatorImplTest.startLocator(server);
        NetworkLocatorImplTest.scan(new String[] {"02:00:00:00:00:01", "02:00:00:00:00:02", "02:00:00:00:00:03"},
                new int[] {-50, -60, -70}, 4388, 26743);
        AmapLocation square = gps(39.9087, 116.3975);

        // off while the cloud has not enabled it
        assertEquals(2, GnssRestrictor.getInstance().check(square));

        // the city is that of a network fix with its address (Beijing's Dongcheng, 110101)
        final BlockingQueue<AmapLocationNetwork> fixes = new LinkedBlockingQueue<>();
        NetworkLocationListener city = new NetworkLocationListener(1) {
            @Override
            public void onLocationChanged(AmapLocationNetwork location, AmapFps fps) {
                fixes.add(location);
            }
        };
        locator.requestLocationUpdates(city, true, AmapContext.getWorkLooper());
        assertNotNull(fixes.poll(20, TimeUnit.SECONDS));
        locator.removeUpdates(city);
        // the city's fence file is on the device: around the square, GNSS and network alike
        File fences = new File(FileUtils.getInnerStoragePath() + "/fences/restrictor/110101");
        fences.getParentFile().mkdirs();
        FileUtils.writeToFile(new JSONArray().put(new JSONObject().put("gps", box("39.90,39.92,116.39,116.41"))
                .put("net", box("39.90,39.92,116.39,116.41")).put("md5id", "f1")).toString(), fences, false);
        AmapCloudManager.getInstance().update(new JSONObject().put("restrictor", new JSONObject().put("enable", true)));
        GnssRestrictor.getInstance().configure(AmapContext.getWorkLooper(), true);

        // inside the GNSS fence with no network fix yet: waiting
        assertEquals(3, answerAfter(2, square));
        // the network fix falls in the paired fence: the GNSS fix is filtered
        assertEquals(1, answerAfter(3, square));
        // a fix outside every fence passes
        assertEquals(2, GnssRestrictor.getInstance().check(gps(31.2304, 121.4737)));

        // the city's file now holds a fence elsewhere: once it is parsed, the old fence filters no more
        FileUtils.writeToFile(new JSONArray().put(new JSONObject().put("gps", box("23.10,23.14,113.24,113.28"))
                .put("net", box("23.10,23.14,113.24,113.28")).put("md5id", "f2")).toString(), fences, false);
        GnssRestrictor.getInstance().configure(AmapContext.getWorkLooper(), true);
        GnssRestrictor.getInstance().check(square);
        CountDownLatch parsed = new CountDownLatch(1);
        AmapContext.getHandlerThreadManager().createHandler(AmapContext.getWorkLooper(), null).post(parsed::countDown);
        parsed.await(20, TimeUnit.SECONDS);
        assertEquals(2, GnssRestrictor.getInstance().check(square));
    }
}
