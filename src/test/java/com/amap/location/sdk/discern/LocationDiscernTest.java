/*
 * Drives spoofed-location discernment against a local test server and a running network locator. A
 * caller's claimed location is compared with the network fix that the locator gets from a
 * simulated scan. When no network fix exists yet, discern answers 9 at once. A re-run after
 * DiscernConfig.time seconds then reports to a listener. The tests cover that listener path, and a
 * listener-less call that leaves a later caller's listener its answer. They also cover the -1
 * answer when the stored configuration disables discernment.
 */
package com.amap.location.sdk.discern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import apsserver.ApsServer;
import com.amap.location.api.define.VALocationResult;
import com.amap.location.networklocator.NetworkLocatorImpl;
import com.amap.location.networklocator.NetworkLocatorImplTest;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.GlobalStorageSync;
import com.amap.location.support.bean.location.AmapLocation;
import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** Spoofed-location discernment as a caller asks for it. */
@RunWith(RobolectricTestRunner.class)
public class LocationDiscernTest {
    /**
     * Started on a free port before each test and stopped after it.
     */
    private ApsServer server;
    /**
     * Started against the server, and shut down before the server stops.
     */
    private NetworkLocatorImpl locator;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server take any free port, so tests don't clash on a fixed one.
        server = ApsServer.start(0);
        locator = NetworkLocatorImplTest.startLocator(server);
    }

    @After
    public void stop() {
        locator.shutdown();
        server.stop();
        // Clears the server address property, so no later test reaches this stopped server through
        // it.
        System.clearProperty("aps.url");
    }

    /**
     * A GPS-provider location with accuracy 10 and no time set; only its position matters to these
     * checks.
     */
    private static AmapLocation at(double lat, double lon) {
        AmapLocation location = new AmapLocation("gps", 0, 0);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(10);
        return location;
    }

    @Test
    public void aLocationFarFromWhatThePhoneHearsIsFoundThroughTheListener() throws Exception {
        // the phone hears the access points around Tiananmen Square
        NetworkLocatorImplTest.scan(new String[] {"02:00:00:00:00:01", "02:00:00:00:00:02", "02:00:00:00:00:03"},
                new int[] {-50, -60, -70}, 4388, 26743);
        // Results may arrive on another thread, so a blocking queue lets the test wait for them
        // with a timeout.
        final BlockingQueue<VALocationResult> results = new LinkedBlockingQueue<>();
        LocationDiscern discern = LocationDiscern.getInstance();

        // A null location is answered at once with -2, and nothing is expected on the listener.
        assertEquals(-2, discern.discern(null, results::add).code);

        // claims to be in Shanghai: no network fix to compare with yet, so the answer comes later
        assertEquals(9, discern.discern(at(31.2304, 121.4737), results::add).code);
        // Polls up to 200 times at 100 ms, about 20 s, for the locator's first network fix built
        // from the scan above.
        for (int i = 0; i < 200 && locator.getLastAmapLocationNetwork() == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull(locator.getLastAmapLocationNetwork());
        // Moving the clock by DiscernConfig.time seconds makes the delayed re-run due, now with a
        // network fix to compare against.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(DiscernConfig.time));
        VALocationResult result = results.poll(20, TimeUnit.SECONDS);
        assertNotNull("the listener heard no result", result);
        // the Wi-Fi strategy (category 3) finds it over 1000 m from the network fix
        assertEquals(3, result.code);
        assertEquals(60, result.score);
        assertEquals(31, result.type);
        // The first comma-separated field of msg, as an integer, must exceed 1000000, Shanghai
        // being that far from the scanned square.
        assertTrue(result.msg, Integer.parseInt(result.msg.split(",")[0]) > 1000000);
    }

    @Test
    public void aDiscernWithoutListenerLeavesTheNextListenerItsDelayedAnswer() throws Exception {
        // An instance made through the declared constructor keeps this test apart from the shared
        // getInstance one.
        Constructor<LocationDiscern> create = LocationDiscern.class.getDeclaredConstructor();
        create.setAccessible(true);
        LocationDiscern discern = create.newInstance();
        // no network fix yet: not ready, and the delayed re-run has no one to tell
        assertEquals(9, discern.discern(at(31.2304, 121.4737), null).code);
        // The re-run comes due, but this first call gave no listener to tell.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(DiscernConfig.time));
        CountDownLatch rerunDone = new CountDownLatch(1);
        // The latch is posted on the work looper after the clock moved, so it counts down only
        // behind what is already due there.
        AmapContext.getHandlerThreadManager().createHandler(AmapContext.getWorkLooper(), null).post(rerunDone::countDown);
        assertTrue(rerunDone.await(20, TimeUnit.SECONDS));

        BlockingQueue<VALocationResult> results = new LinkedBlockingQueue<>();
        // Still no network fix, since this test sets no scan, so again 9. This time the delayed
        // answer has a listener to reach.
        assertEquals(9, discern.discern(at(31.2304, 121.4737), results::add).code);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(DiscernConfig.time));
        assertNotNull("the listener heard no result", results.poll(20, TimeUnit.SECONDS));
    }

    @Test
    public void disabledDiscernmentAnswersMinusOne() throws Exception {
        // Puts the stored VALoc configuration with enable 0 before the instance is created.
        GlobalStorageSync.putString("VALoc", "{\"enable\":0}");
        // the configuration is read when the discernment is created
        Constructor<LocationDiscern> create = LocationDiscern.class.getDeclaredConstructor();
        create.setAccessible(true);

        // A fresh instance is needed here because the shared one may have read the configuration
        // earlier.
        VALocationResult result = create.newInstance().discern(at(39.9087, 116.3975), null);

        assertEquals(-1, result.code);
        // The disabled answer carries code -1 and this fixed message.
        assertEquals("cloud error", result.msg);
    }
}
