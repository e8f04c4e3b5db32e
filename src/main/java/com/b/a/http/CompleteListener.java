/*
 * The final callback of a successful HttpRequest, run on the main thread by CompleteNotifier.
 */
package com.b.a.http;

public interface CompleteListener {
  /**
   * Invoked when all data has been read successfully.
   * 
   * @param request generated request
   */
  void onComplete(HttpRequest request);
}
