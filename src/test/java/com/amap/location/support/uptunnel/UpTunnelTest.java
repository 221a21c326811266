/*
 * Checks that counts and data blocks given to the up-tunnel reach a local collector, each kind in
 * its own post by channel: 1 for counts, 5 for blocks. Counts of the same id are summed. When the
 * tunnel's host is switched to a socket that closes without answering, counts added before that
 * failed post are sent with the next one.
 */
package com.amap.location.support.uptunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import collector.CollectorServer;
import com.amap.location.support.AmapContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class UpTunnelTest {
    private CollectorServer server;

    @Before
    public void start() throws Exception {
        // The tunnel key is set before the context is initialised, and cleared again after each
        // test.
        System.setProperty("native.xxt.key", "tunnel-key-1");
        AmapContext.init(RuntimeEnvironment.getApplication());
        server = CollectorServer.start(0);
        // The tunnel's host property points at the collector, so its posts land where the test can
        // read them.
        System.setProperty("amap.host.uptunnel.example", server.url());
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("amap.host.uptunnel.example");
        System.clearProperty("native.xxt.key");
    }

    /**
     * Lets the tunnel's intervals pass until a post of the channel (1 counts, 5 data blocks) holds
     * the id; that post's values by id, counts summed, of other data the last.
     */
    private Map<Integer, String> postWith(int channel, int id) throws InterruptedException {
        // Up to 100 rounds of 100 ms. The clock moves 10 min on rounds 10, 30, 50, 70 and 90,
        // which leaves time for the tunnel's thread to start.
        for (int i = 0; i < 100; i++) {
            for (JsonObject post : server.tunnelPosts()) {
                if (post.get("channel").getAsInt() != channel) {
                    continue;
                }
                Map<Integer, String> values = new HashMap<>();
                for (JsonElement record : post.getAsJsonArray("records")) {
                    JsonObject value = record.getAsJsonObject();
                    // Records with the same type are merged. On channel 1, counts "2" and "1"
                    // become "3". On other channels the later value replaces the earlier.
                    values.merge(value.get("type").getAsInt(), value.get("value").getAsString(),
                            (a, b) -> channel == 1 ? String.valueOf(Integer.parseInt(a) + Integer.parseInt(b)) : b);
                }
                if (values.containsKey(id)) {
                    return values;
                }
            }
            // the clock moves once the tunnel's new thread has set its timers and taken what was
            // sent it: moved in between, a timer set at the new time runs before the rest
            if (i % 20 == 10) {
                ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
            }
            Thread.sleep(100);
        }
        // About 10 s passed with no post holding the id.
        throw new AssertionError("no post of " + id + " arrived");
    }

    @Test
    public void countsAndBlocksArriveInOneBatchEach() throws Exception {
        UpTunnel.addCount(990001);
        UpTunnel.addCount(990001);
        UpTunnel.addCount(990002);
        // 990001 is counted three times and 990002 once, which the collector should see as 3 and
        // 1.
        UpTunnel.addCount(990001);
        UpTunnel.reportBlockData(990003, "block".getBytes());

        Map<Integer, String> counts = postWith(1, 990001);
        assertEquals("3", counts.get(990001));
        assertEquals("1", counts.get(990002));
        // Block data arrives Base64-encoded, so the expectation encodes the same bytes.
        assertEquals(Base64.getEncoder().encodeToString("block".getBytes()), postWith(5, 990003).get(990003));
    }

    @Test
    public void aFailedPostKeepsTheCountsForTheNext() throws Exception {
        UpTunnel.addCount(990004);
        UpTunnel.addCount(990004);
        // the tunnel's host now leads to a socket that takes the post and closes without an answer
        try (ServerSocket down = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("amap.host.uptunnel.example", "http://127.0.0.1:" + down.getLocalPort());
            // Each accept waits 2 s; after a timeout the clock is moved another 10 min for the
            // next interval.
            down.setSoTimeout(2000);
            for (int i = 0; ; i++) {
                ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
                try {
                    down.accept().close();
                    break;
                } catch (SocketTimeoutException e) {
                    // Timeouts are allowed on rounds 0 to 4; a sixth timeout fails the test.
                    assertTrue("the tunnel did not post", i < 5);
                }
            }
        }
        // The collector is restored before the next count, so the retried post can land.
        System.setProperty("amap.host.uptunnel.example", server.url());
        UpTunnel.addCount(990004);

        // The two counts kept from the failed post plus this new one give 3.
        assertEquals("3", postWith(1, 990004).get(990004));
    }
}
