/*
 * Receives each body chunk; RequestWorker sends copies of 1 to bufferSize bytes.
 */
package com.b.a.http;

public interface DataListener {
  /**
   * Invoked when a new data packet has been published.
   * 
   * @param request generated request
   * @param packet new data packet
   */
  void onData(HttpRequest request, byte[] packet);
}
