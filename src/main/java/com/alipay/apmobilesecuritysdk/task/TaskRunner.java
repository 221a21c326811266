/*
 * Drains a TaskQueue's task deque on the current thread at default priority, running each polled
 * task in turn until the deque is empty.
 */
package com.alipay.apmobilesecuritysdk.task;

import android.os.Process;

final class TaskRunner implements Runnable {
    final TaskQueue queue;

    TaskRunner(TaskQueue taskQueue) {
        this.queue = taskQueue;
    }

    @Override
    public final void run() {
        try {
            Process.setThreadPriority(0);
            // Drain queued tasks until the queue is empty
            while (!this.queue.tasks.isEmpty()) {
                Runnable runnable = this.queue.tasks.pollFirst();
                if (runnable != null) {
                    runnable.run();
                }
            }
        } catch (Exception e) {
            // A throwing task ends the drain early; the tasks behind it stay queued, and the
            // finally block still reports the exit to the queue.
            return;
        } finally {
            TaskQueue.onRunnerExit(this.queue);
        }
    }
}
