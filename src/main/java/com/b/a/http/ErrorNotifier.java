/*
 * The final result of RequestWorker when executing or reading throws. Run from onPostExecute, it
 * passes the exception to the error listener if one is set.
 */
package com.b.a.http;

class ErrorNotifier implements Runnable {
  final RequestWorker outer;
  final Exception error;

  ErrorNotifier(RequestWorker outer, Exception error) {
    this.outer = outer;
    this.error = error;
  }

  @Override
  public void run() {
    if (outer.request.errorListener != null) {
      outer.request.errorListener.onError(outer.request, error);
    }
  }
}
