/*
 * Returned by RequestWorker as its final result. Run from onPostExecute, it calls the request's
 * complete listener if one is set.
 */
package com.b.a.http;

class CompleteNotifier implements Runnable {
  final RequestWorker outer;
  CompleteNotifier(RequestWorker outer) {
    this.outer = outer;
  }
  @Override
  public void run() {
    if (outer.request.completeListener != null) {
      outer.request.completeListener.onComplete(outer.request);
    }
  }
}
