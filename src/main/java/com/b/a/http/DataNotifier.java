/*
 * Carries one body chunk from the background thread. Run in onProgressUpdate, it hands the chunk
 * to the data listener, or does nothing if none is set.
 */
package com.b.a.http;

class DataNotifier implements Runnable {
  final RequestWorker outer;
  final byte[] data;
  DataNotifier(RequestWorker outer, byte[] data) {
    this.outer = outer;
    this.data = data;
  }
  @Override
  public void run() {
    if (outer.request.dataListener != null) {
      outer.request.dataListener.onData(outer.request, data);
    }
  }
}
