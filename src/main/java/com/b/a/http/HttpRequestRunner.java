/*
 * Registers this runner as the request's listener on a copy of the builder, so every callback of
 * the request lands here: onResponse keeps the response, onData buffers packets in memory up to
 * the limit, and onComplete or onError end the run. The finished flag makes the outer listener
 * hear at most one ending, and none at all after cancel. Call setMaxResponseSize before execute so
 * that the limit covers the first packet.
 */
package com.b.a.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Runs one {@link HttpRequest}, buffers its body up to a byte limit and tells one listener how it
 * ended.
 *
 */
public class HttpRequestRunner implements Listeners {

  private final HttpRequest request;
  private final HttpResponseListener listener;
  private final ByteArrayOutputStream body = new ByteArrayOutputStream();
  private long maxResponseSize = Long.MAX_VALUE;
  private HttpResponse response;
  private Exception exception;
  private boolean finished;

  /**
   * @param builder request settings; copied, so the caller's builder keeps its listeners
   * @param request HTTP request to run
   * @param listener told once when the request has ended
   */
  public HttpRequestRunner(HttpRequestBuilder builder, HttpUriRequest request,
      HttpResponseListener listener) {

    this.listener = listener;
    this.request = new HttpRequest(request, new HttpRequestBuilder(builder).listeners(this));
  }

  /**
   * Sets the largest body to accept; a longer one ends the request without success.
   */
  public void setMaxResponseSize(long maxResponseSize) {

    this.maxResponseSize = maxResponseSize;
  }

  public void execute() {

    request.execute();
  }

  /**
   * Cancels the request; the listener is not told.
   */
  public boolean cancel() {

    // The flag is set before cancelling, so any callback that cancel triggers finds the run
    // already ended.
    finished = true;
    return request.cancel();
  }

  public HttpResponse getResponse() {

    return response;
  }

  public Exception getException() {

    return exception;
  }

  public byte[] getResponseBody() {

    return body.toByteArray();
  }

  @Override
  public void onResponse(HttpRequest request, HttpResponse response) {

    this.response = response;
  }

  @Override
  public void onData(HttpRequest request, byte[] packet) {

    // Packets that arrive after cancel or after an overflow are dropped.
    if (finished) {
      return;
    }
    // Example: with a limit of 1000 and 800 bytes stored, a 300-byte packet gives 1100 > 1000, so
    // the request is cancelled and the listener gets success false. A body of exactly 1000 bytes
    // is accepted.
    if (body.size() + packet.length > maxResponseSize) {
      request.cancel();
      finish(new IOException("response larger than " + maxResponseSize + " bytes"));
    } else {
      body.write(packet, 0, packet.length);
    }
  }

  @Override
  public void onComplete(HttpRequest request) {

    finish(null);
  }

  @Override
  public void onError(HttpRequest request, Exception exception) {

    finish(exception);
  }

  private void finish(Exception exception) {

    if (!finished) {
      finished = true;
      this.exception = exception;
      listener.onComplete(this, exception == null);
    }
  }
}
