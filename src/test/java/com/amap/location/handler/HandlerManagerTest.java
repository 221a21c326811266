/*
 * Starts a named handler thread through the manager and checks that a message and a posted
 * runnable both run on it, in the order they were queued. The thread's start callback receives its
 * looper and builds two handlers on it. The first has a message callback and is sent message 7
 * with arg1 3 and obj "x". The second has no callback and is used only to post.
 */
package com.amap.location.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.HandlerThreadManager;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HandlerManagerTest {

    @Test
    public void handlerThreadRunsPostedWorkAndMessagesOnItsThread() throws Exception {
        AmapContext.init(RuntimeEnvironment.getApplication());
        HandlerThreadManager manager = AmapContext.getHandlerThreadManager();
        List<String> ran = new CopyOnWriteArrayList<>();
        // The latch counts down once per handler, so the await returns true only after both have
        // run.
        CountDownLatch done = new CountDownLatch(2);
        AmapHandlerThread thread = manager.createHandlerThread("amap-test", 0, looper -> {
            manager.createHandler(looper, (what, arg1, arg2, obj) -> {
                ran.add(what + "," + arg1 + "," + obj + "," + Thread.currentThread().getName());
                done.countDown();
            }).sendMessage(7, 3, 0, "x");
            manager.createHandler(looper, null).post(() -> {
                ran.add("posted," + Thread.currentThread().getName());
                done.countDown();
            });
        });
        thread.start();

        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The message was sent before the runnable was posted to the same looper, so it is
        // recorded first. Each entry ends with the thread name amap-test, proving the work ran on
        // that thread.
        assertEquals(List.of("7,3,x,amap-test", "posted,amap-test"), ran);
        thread.quitThread();
    }
}
