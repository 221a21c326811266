/*
 * Checks the hot-area lookup against a city learned from network fixes. Setup starts an APS server
 * and a collector server and points aps.url and the aloc-gnss-eph host property at them. It also
 * starts a network locator registered with the context, and teardown shuts everything down and
 * clears the properties. Each test first gets a network fix with its address, so that the city
 * code 110101 is known. It then polls isLocatedInHotArea until the city's fence, fetched after the
 * first query, answers.
 */
package com.amap.location.hotarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import apsserver.ApsServer;
import collector.CollectorServer;
import com.amap.location.fusion.strategy.SdkLocationStrategy;
import com.amap.location.networklocator.ClientInfo;
import com.amap.location.networklocator.NetworkLocatorImpl;
import com.amap.location.networklocator.NetworkLocatorImplTest;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.nl.NetworkLocationListener;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HotAreaManagerTest {
    private ApsServer aps;
    private CollectorServer collector;
    private NetworkLocatorImpl locator;

    @Before
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AmapContext.init(app);
        aps = ApsServer.start(0);
        System.setProperty("aps.url", aps.url());
        collector = CollectorServer.start(0);
        // The host override for aloc-gnss-eph is cleared again in teardown.
        System.setProperty("amap.host.aloc-gnss-eph.amap.com", collector.url());
        ClientInfo client = new ClientInfo();
        // SdkLocationStrategy(true) is used as in NetworkLocatorImplTest; there, a strategy built
        // with false makes a once request ask nothing online.
        client.strategy = new SdkLocationStrategy(true);
        locator = new NetworkLocatorImpl(client);
        // Registered before startup, so AmapContext.getNetworkLocator() hands out this locator.
        AmapContext.initNetworkLocator(locator);
        locator.startup();
    }

    @After
    public void stop() {
        locator.shutdown();
        aps.stop();
        collector.stop();
        System.clearProperty("aps.url");
        System.clearProperty("amap.host.aloc-gnss-eph.amap.com");
    }

    private static AmapLocation at(double lat, double lon) {
        AmapLocation location = new AmapLocation("gps", 0, 0);
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }

    @Test
    public void locationsInAndOutOfTheCitysHotArea() throws Exception {
        HotAreaManager hotArea = new HotAreaManager(AmapContext.getWorkLooper());
        // no city is known before the first network fix
        assertFalse(hotArea.isLocatedInHotArea(at(39.9087, 116.3975)));

        // One access point and cell 4388/26743, the scan the other tests use to get a fix with an
        // address.
        NetworkLocatorImplTest.scan(new String[] {"02:00:00:00:00:01"}, new int[] {-50}, 4388, 26743);
        CountDownLatch located = new CountDownLatch(1);
        // a fix with its address names the city
        locator.requestLocationUpdates(new NetworkLocationListener(1) {
            @Override
            public void onLocationChanged(AmapLocationNetwork location, AmapFps fps) {
                located.countDown();
            }
        }, true, AmapContext.getWorkLooper());
        // Waits up to 20 s for the fix; the listener only counts down, and the city is then read
        // from HeaderConfig.
        assertTrue(located.await(20, TimeUnit.SECONDS));
        // The adcode lands in HeaderConfig as a side effect of the fix, not from anything the
        // listener does.
        assertEquals("110101", HeaderConfig.getAdCode());

        // the city's fence is fetched on the first location in it, then answers, in its origin cell too
        assertTrue(inHotArea(hotArea, at(39.9087, 116.3975)));
        // Once the fence is loaded, these two points answer at once without polling. The first is
        // inside, about 1.3 km east-north-east of the square; the second, north-west of the
        // square, is outside.
        assertTrue(hotArea.isLocatedInHotArea(at(39.9147, 116.4109)));
        assertFalse(hotArea.isLocatedInHotArea(at(39.9300, 116.3500)));
    }

    /** Asks until the location is in the hot area, for at most 10 s (the fence is fetched first). */
    private static boolean inHotArea(HotAreaManager hotArea, AmapLocation location) throws InterruptedException {
        // Polls up to 100 times, 100 ms apart, and stops after the first true. The sleep still
        // runs after that true, so every call sleeps at least once.
        boolean inside = false;
        for (int i = 0; i < 100 && !inside; i++) {
            inside = hotArea.isLocatedInHotArea(location);
            Thread.sleep(100);
        }
        return inside;
    }

    @Test
    public void theCityOutlivesFixesAskedWithoutTheAddress() throws Exception {
        // The hot area is created before any city is known, as in the first test.
        HotAreaManager hotArea = new HotAreaManager(AmapContext.getWorkLooper());
        NetworkLocatorImplTest.scan(new String[] {"02:00:00:00:00:01"}, new int[] {-50}, 4388, 26743);
        BlockingQueue<AmapLocationNetwork> fixes = new LinkedBlockingQueue<>();
        NetworkLocationListener listener = new NetworkLocationListener(1) {
            @Override
            public void onLocationChanged(AmapLocationNetwork location, AmapFps fps) {
                fixes.add(location);
            }
        };
        locator.requestLocationUpdates(listener, true, AmapContext.getWorkLooper());
        // The first fix, requested with the address, must carry adcode 110101.
        assertEquals("110101", fixes.poll(20, TimeUnit.SECONDS).getAdcode());

        // the requests go on without the address, as the fused location's do once GNSS falls silent
        locator.requestLocationUpdates(listener, false, AmapContext.getWorkLooper());
        AmapLocationNetwork fix;
        // Drains fixes until one arrives with a null adcode, so the check below runs only after
        // fixes come without the address. Each wait is up to 20 s, and an empty poll fails the
        // test.
        do {
            fix = fixes.poll(20, TimeUnit.SECONDS);
            assertNotNull(fix);
        } while (fix.getAdcode() != null);

        // The hot area still finds the city, so it did not need the address on the latest fix.
        assertTrue(inHotArea(hotArea, at(39.9087, 116.3975)));
    }
}
