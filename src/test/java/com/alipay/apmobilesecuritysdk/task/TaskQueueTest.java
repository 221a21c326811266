/*
 * Tests TaskQueue's singleton in one scenario. Three tasks added while the first is blocked must
 * run in the order a, b, c on a single thread other than the test's. A task added after that
 * thread has ended must then run on a new thread. Latches with five-second limits keep a hung
 * queue from stalling the run.
 */
package com.alipay.apmobilesecuritysdk.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {

    @Test
    public void runsTasksInOrderOnItsRunnerAndStartsAnotherAfterTheRunnerStops() throws Exception {
        TaskQueue queue = TaskQueue.getInstance();
        List<String> ran = new CopyOnWriteArrayList<>();
        List<Thread> threads = new CopyOnWriteArrayList<>();
        CountDownLatch first = new CountDownLatch(3);
        CountDownLatch allAdded = new CountDownLatch(1);
        for (String name : new String[] {"a", "b", "c"}) {
            queue.addTask(() -> {
                // the first task holds the runner until all three are queued
                await(allAdded);
                ran.add(name);
                threads.add(Thread.currentThread());
                first.countDown();
            });
        }
        allAdded.countDown();
        assertTrue(first.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("a", "b", "c"), ran);
        // threads gets one entry per task run, so index 0 is the runner of task a, and index 3
        // later belongs to the fourth task.
        Thread runner = threads.get(0);
        assertNotSame(Thread.currentThread(), runner);
        assertEquals(List.of(runner, runner, runner), threads);

        // once the runner has stopped, the queue knows it and starts a new one for new work
        runner.join(5000);
        CountDownLatch second = new CountDownLatch(1);
        queue.addTask(() -> {
            threads.add(Thread.currentThread());
            second.countDown();
        });
        assertTrue(second.await(5, TimeUnit.SECONDS));
        assertNotSame(runner, threads.get(3));
    }

    private static void await(CountDownLatch latch) {
        try {
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
