/*
 * Captures one progress update's three numbers when published, so later changes to the worker's
 * counter don't alter it. Run in onProgressUpdate, it calls the progress listener if one is set.
 */
package com.b.a.http;

class ProgressNotifier implements Runnable {
  final RequestWorker outer;
  final long current, total, expected;
  ProgressNotifier(RequestWorker outer, long current, long total, long expected) {
    this.outer = outer;
    this.current = current;
    this.total = total;
    this.expected = expected;
  }
  @Override
  public void run() {
    if (outer.request.progressListener != null) {
      outer.request.progressListener.onProgress(current, total, expected);
    }
  }
}
