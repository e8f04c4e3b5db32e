/*
 * Carries the response from the background thread. Run in onProgressUpdate before any data chunk,
 * it calls the response listener if one is set.
 */
package com.b.a.http;

import org.apache.http.HttpResponse;

class ResponseNotifier implements Runnable {
  final RequestWorker outer;
  final HttpResponse response;
  ResponseNotifier(RequestWorker outer, HttpResponse response) {
    this.outer = outer;
    this.response = response;
  }
  @Override
  public void run() {
    if (outer.request.responseListener != null) {
      outer.request.responseListener.onResponse(outer.request, response);
    }
  }
}
