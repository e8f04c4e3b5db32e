/*
 * Holds one HTTP request with its client, listeners and sizes, and runs it at most once on a
 * RequestWorker. Settings come from an HttpRequestBuilder at construction, or from defaults when
 * no builder is given. execute() creates the worker, attaches upload progress for requests with a
 * body when a progress listener is set, and hands the worker to TaskExecutor with this request as
 * its parameter. RequestWorker reads these package-visible fields directly, so they must be final
 * before execute().
 */
package com.b.a.http;

import com.media.core.TaskExecutor;

import java.util.concurrent.Executor;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Handles HTTP request.
 *
 */
public class HttpRequest {

  /**
   * HTTP request.
   */
  HttpUriRequest request;

  /**
   * HTTP client used to execute the request.
   */
  HttpClient client;

  /**
   * Instance of the task that performs the request.
   */
  private RequestWorker task;

  /**
   * Buffer size.
   */
  int bufferSize = 4096;

  /**
   * Amount of transferred data after which onProgress is called.
   */
  int progressThreshold = 1024;

  /**
   * Error listener.
   */
  ErrorListener errorListener;

  /**
   * Complete listener.
   */
  CompleteListener completeListener;

  /**
   * Response listener.
   */
  ResponseListener responseListener;

  /**
   * Data listener.
   */
  DataListener dataListener;

  /**
   * Progress listener.
   */
  ProgressListener progressListener;

  /**
   * Executor to which process this http request.
   */
  Executor executor;

  /**
   * Set when this request is cancelled before {@link #execute()} has started it; a request so marked
   * is never executed.
   */
  private boolean cancelledBeforeStart = false;

  private HttpRequest() {

    // no code here
  }

  /**
   * Creates HTTP request instance.
   * 
   * @param request HTTP request instance, non-<code>null</code>
   * @param builder customization of request behaviour; listeners, buffer sizes, etc; possibly
   *          <code>null</code>
   */
  public HttpRequest(HttpUriRequest request, HttpRequestBuilder builder) {

    // Fails here at construction rather than later inside the background worker.
    if (request == null) {
      throw new NullPointerException();
    }
    this.request = request;
    if (builder != null) {
      builder.applyTo(this);
    }
    else {
      // Without a builder, every listener stays null, and bufferSize and progressThreshold keep
      // their field defaults of 4096 and 1024.
      client = new DefaultHttpClient();
    }
  }

  /**
   * Cancels running request. If the request has not started yet, it is marked as cancelled and its
   * continuation won't proceed.
   * 
   * @return <code>true</code>, if cancellation was successful, <code>false</code> otherwise.
   */
  public boolean cancel() {

    if (task != null) {
      // Once started, cancelling goes to the AsyncTask with interruption. The worker then stops at
      // its next isCancelled() check, and no final notifier runs.
      return task.cancel(true);
    }
    else if (cancelledBeforeStart) {
      // Already marked as cancelled before execution.
      return false;
    }
    else {
      // The first cancel before execute() succeeds and blocks any later execute(); a second call
      // takes the branch above and returns false.
      cancelledBeforeStart = true;
      return true;
    }
  }

  /**
   * Executes HTTP request.
   */
  public void execute() {

    // Makes execute() run at most once: a second call, or a call after an early cancel, does
    // nothing.
    if (task != null || cancelledBeforeStart) {
      return;
    }
    assert request != null;
    assert client != null;
    assert bufferSize > 0;
    assert task == null;

    task = new RequestWorker();
    // Only entity-enclosing requests carry a body whose upload can be tracked. The worker itself
    // serves as the ProgressListener.
    if (progressListener != null && request instanceof HttpEntityEnclosingRequestBase) {
      RequestBodies.attachProgress((HttpEntityEnclosingRequestBase) request, task);
    }
    TaskExecutor.execute(executor, task, new HttpRequest[] { this });
  }
}
