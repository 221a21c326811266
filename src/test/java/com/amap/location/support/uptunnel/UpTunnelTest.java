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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
        System.setProperty("native.xxt.key", "tunnel-key-1");
        AmapContext.init(RuntimeEnvironment.getApplication());
        server = CollectorServer.start(0);
        System.setProperty("amap.host.uptunnel.example", server.url());
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("amap.host.uptunnel.example");
        System.clearProperty("native.xxt.key");
    }

    private List<JsonObject> countPosts() {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : server.tunnelPosts()) {
            if (post.get("channel").getAsInt() == 1) {
                posts.add(post);
            }
        }
        return posts;
    }

    /** Lets the tunnel's intervals pass until the count channel posts again; that post's counts by id. */
    private Map<Integer, Integer> nextCountPost() throws InterruptedException {
        int before = countPosts().size();
        for (int i = 0; i < 100 && countPosts().size() == before; i++) {
            if (i % 20 == 0) {
                ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
            }
            Thread.sleep(100);
        }
        assertTrue("no count post arrived", countPosts().size() > before);
        Map<Integer, Integer> counts = new HashMap<>();
        for (JsonElement record : countPosts().get(before).getAsJsonArray("records")) {
            JsonObject count = record.getAsJsonObject();
            counts.merge(count.get("type").getAsInt(), Integer.parseInt(count.get("value").getAsString()), Integer::sum);
        }
        return counts;
    }

    @Test
    public void countsArriveInOneBatch() throws Exception {
        UpTunnel.addCount(990001);
        UpTunnel.addCount(990001);
        UpTunnel.addCount(990002);
        UpTunnel.addCount(990001);

        Map<Integer, Integer> counts = nextCountPost();
        assertEquals(Integer.valueOf(3), counts.get(990001));
        assertEquals(Integer.valueOf(1), counts.get(990002));
    }

    @Test
    public void aFailedPostKeepsTheCountsForTheNext() throws Exception {
        UpTunnel.addCount(990004);
        UpTunnel.addCount(990004);
        // the tunnel's host now leads to a socket that takes the post and closes without an answer
        try (ServerSocket down = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("amap.host.uptunnel.example", "http://127.0.0.1:" + down.getLocalPort());
            down.setSoTimeout(2000);
            for (int i = 0; ; i++) {
                ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
                try {
                    down.accept().close();
                    break;
                } catch (SocketTimeoutException e) {
                    assertTrue("the tunnel did not post", i < 5);
                }
            }
        }
        System.setProperty("amap.host.uptunnel.example", server.url());
        UpTunnel.addCount(990004);

        Map<Integer, Integer> counts = nextCountPost();
        assertEquals(Integer.valueOf(3), counts.get(990004));
    }
}
