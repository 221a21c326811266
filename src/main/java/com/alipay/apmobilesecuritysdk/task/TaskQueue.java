package com.alipay.apmobilesecuritysdk.task;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * The shared task queue: tasks are run one after another, in the order they were added, on a
 * runner thread that the queue starts when work arrives and that stops once the queue is empty.
 */
public final class TaskQueue {
    private static final TaskQueue INSTANCE = new TaskQueue();

    final LinkedBlockingDeque<Runnable> tasks = new LinkedBlockingDeque<>();
    private boolean running;

    public static TaskQueue getInstance() {
        return INSTANCE;
    }

    public synchronized void addTask(Runnable task) {
        tasks.addLast(task);
        if (!running) {
            running = true;
            new Thread(new TaskRunner(this)).start();
        }
    }

    /** Called by the runner when it stops; a task added while it was stopping gets a new runner. */
    static void onRunnerExit(TaskQueue queue) {
        synchronized (queue) {
            queue.running = false;
            if (!queue.tasks.isEmpty()) {
                queue.running = true;
                new Thread(new TaskRunner(queue)).start();
            }
        }
    }
}
