package com.quanenix.sdk.inventory.points;

/**
 * Queue entry that intercepts its own result to release the queue before passing it on.
 */
class QueuedRequest implements ResultCallback, PendingRequest {
  final RequestQueue queue;
  private RequestStarter starter;

  QueuedRequest(RequestQueue queue, RequestStarter starter, ResultCallback callback) {
    this.queue = queue;
    this.starter = starter;
    this.callback = callback;
  }

  private ResultCallback callback;

  void start() {
    starter.start(this);
  }

  @Override
  public void onResult(ApiResult result) {
    // Clears current before the callback so a request enqueued from the callback can be accepted
    // in order.
    queue.finish(this);
    try {
      callback.onResult(result);
    } finally {
      // In finally so an exception in the callback still lets the next request start.
      queue.runNext();
    }
  }

  // Results go through this request so the queue moves on to the next one.
  @Override
  public ResultCallback getCallback() {
    return this;
  }
}
