/*
 * Called for exceptions thrown while executing or reading; an HTTP error status still arrives as a
 * normal response.
 */
package com.b.a.http;

public interface ErrorListener {

  /**
   * Invoked when a (non-HTTP) error occurred.
   * 
   * @param request generated request
   * @param exception associated exception instance
   */
  void onError(HttpRequest request, Exception exception);
}
