package com.cyrilix.prompt;

import java.util.ArrayList;

/**
 * Runs queued tasks one at a time in the order they were added. A task stays current, holding back
 * the rest, until finishCurrent is called, even after run returns.
 */
class TaskQueue {

    ArrayList queue = new ArrayList();
    Runnable running;

    private synchronized void runNext() {
        if (running == null) {
            if (!queue.isEmpty()) {
                running = (Runnable) queue.remove(0);
                running.run();
            }
        }
    }

    public synchronized void finishCurrent() {
        running = null;
        runNext();
    }

    public void enqueue(Runnable task) {
        queue.add(task);
        runNext();
    }
}
