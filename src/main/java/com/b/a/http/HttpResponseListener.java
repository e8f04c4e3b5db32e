/*
 * HttpRequestRunner calls this once per run and passes success only when it ended without an
 * exception.
 */
package com.b.a.http;

public interface HttpResponseListener {
  /**
   * Invoked once when the request has ended.
   * 
   * @param runner the request's runner; holds the response, the body and any exception
   * @param success <code>true</code> if the whole body was read within the limit
   */
  void onComplete(HttpRequestRunner runner, boolean success);
}
