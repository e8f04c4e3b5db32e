/*
 * Called on the main thread with the status and headers, while the worker may already be reading
 * the entity's stream on its background thread.
 */
package com.b.a.http;

import org.apache.http.HttpResponse;

public interface ResponseListener {
  /**
   * Invoked when a response is generated; while response contents are still not read.
   * 
   * @param request generated request
   * @param response generated response
   */
  void onResponse(HttpRequest request, HttpResponse response);
}
