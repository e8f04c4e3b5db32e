/*
 * Holds waiting requests in FIFO order plus the one in flight, and starts the head only while
 * nothing is current. Each QueuedRequest clears itself through finish and calls runNext after its
 * result is delivered.
 */
package com.quanenix.sdk.inventory.points;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs queued requests one at a time.
 */
public class RequestQueue {
  private Queue pending;
  private PendingRequest current;

  public static RequestQueue getInstance() {
    return instance;
  }

  private static RequestQueue instance = new RequestQueue();

  public RequestQueue() {
    pending = new LinkedBlockingQueue();
  }

  /**
   * Requests must come from createRequest, since the head is cast to QueuedRequest. Because finish
   * runs before the user callback, a request enqueued inside that callback starts at once.
   */
  final void runNext() {
    if (current == null) {
      current = (PendingRequest) pending.poll();
      if (current != null) {
        ((QueuedRequest) current).start();
      }
    }
  }

  final void finish(PendingRequest pendingRequest) {
    if (current == pendingRequest) {
      current = null;
    }
  }

  public PendingRequest createRequest(final RequestStarter starter, ResultCallback callback) {
    return new QueuedRequest(this, starter, callback);
  }

  public boolean enqueue(PendingRequest request) {
    // The queue is created unbounded, so offer returns false only once Integer.MAX_VALUE requests
    // are waiting.
    boolean b = pending.offer(request);
    if (b) {
      runNext();
    }

    return b;
  }

}
