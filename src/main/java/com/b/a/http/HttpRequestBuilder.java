/*
 * Collects optional settings for HttpRequest and copies them onto a request through applyTo, which
 * the HttpRequest constructor calls. Setters return this for chaining. Unset values stay null, so
 * applyTo can tell them apart from explicit values and fill in defaults. The copy constructor lets
 * one configured builder act as a template. The copy shares the same listener, client and executor
 * objects rather than duplicating them.
 */
package com.b.a.http;

import java.util.concurrent.Executor;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpRequestBuilder {

  private HttpClient client;
  /**
   * Boxed so that null means unset; applyTo then uses 4096.
   */
  private Integer bufferSize;
  private ErrorListener errorListener;
  private CompleteListener completeListener;
  private ResponseListener responseListener;
  private DataListener dataListener;
  /**
   * Boxed so that null means unset; applyTo then uses 1024.
   */
  private Integer progressThreshold;
  private ProgressListener progressListener;
  private Executor executor;

  /**
   * Creates builder instance.
   */
  public HttpRequestBuilder() {

    // no code here
  }

  /**
   * Creates builder instance that copies values from another builder.
   * 
   * @param another copied builder, non-<code>null</code>
   */
  public HttpRequestBuilder(HttpRequestBuilder another) {

    // Copies references field by field. When a client is set, both builders, and every request
    // built from them, use that one client instance.
    this.client = another.client;
    this.bufferSize = another.bufferSize;
    this.errorListener = another.errorListener;
    this.completeListener = another.completeListener;
    this.responseListener = another.responseListener;
    this.dataListener = another.dataListener;
    this.progressThreshold = another.progressThreshold;
    this.progressListener = another.progressListener;
    this.executor = another.executor;
  }

  /**
   * Applies the builder's values to a request, using defaults for unset client, buffer size and
   * progress threshold.
   * 
   * @param request request to which apply the values
   */
  void applyTo(HttpRequest request) {

    // An unset client gives each request its own new DefaultHttpClient, so requests share a client
    // only when one was set here.
    request.client = this.client != null ? this.client : new DefaultHttpClient();
    // Non-positive sizes also fall back, so the read buffer is never empty: both 0 and -5 give
    // 4096.
    request.bufferSize = this.bufferSize != null && this.bufferSize > 0 ? this.bufferSize : 4096;
    request.errorListener = this.errorListener;
    request.completeListener = this.completeListener;
    request.responseListener = this.responseListener;
    request.dataListener = this.dataListener;
    // Unlike bufferSize, any set threshold is kept. With 0 or less, RequestWorker publishes
    // progress on every onProgress call.
    request.progressThreshold = this.progressThreshold != null ? this.progressThreshold : 1024;
    request.progressListener = this.progressListener;
    request.executor = this.executor;
  }

  /**
   * Sets listeners (error, complete, response and data). This method is equivalent to invoking:
   * 
   * <pre>
   * builder.errorListener((ErrorListener) listeners).completeListener((CompleteListener) listeners).responseListener((ResponseListener) listeners)
   *     .dataListener((DataListener) listeners)
   * </pre>
   * 
   * @param listeners listener to be used (any value)
   * @return this instance
   */
  public HttpRequestBuilder listeners(Listeners listeners) {

    // The casts always succeed because Listeners extends all four interfaces, and a null argument
    // clears all four. The progress listener is left unchanged and must be set separately.
    return errorListener((ErrorListener) listeners).completeListener((CompleteListener) listeners)
        .responseListener((ResponseListener) listeners).dataListener((DataListener) listeners);
  }

  /**
   * Sets error listener.
   * 
   * @param errorListener error listener
   * @return this instance
   */
  public HttpRequestBuilder errorListener(ErrorListener errorListener) {

    // Passing null clears a listener set earlier, for example by listeners().
    this.errorListener = errorListener;
    return this;
  }

  /**
   * Sets complete listener.
   * 
   * @param completeListener complete listener
   * @return this instance
   */
  public HttpRequestBuilder completeListener(CompleteListener completeListener) {

    this.completeListener = completeListener;
    return this;
  }

  /**
   * Sets data listener.
   * 
   * @param dataListener data listener
   * @return this instance
   */
  public HttpRequestBuilder dataListener(DataListener dataListener) {

    this.dataListener = dataListener;
    return this;
  }

  /**
   * Sets response listener.
   * 
   * @param responseListener response listener
   * @return this instance
   */
  public HttpRequestBuilder responseListener(ResponseListener responseListener) {

    this.responseListener = responseListener;
    return this;
  }

  /**
   * Sets progress listener.
   * 
   * @param progressListener progress listener
   * @return this instance
   */
  public HttpRequestBuilder progressListener(ProgressListener progressListener) {

    this.progressListener = progressListener;
    return this;
  }

  /**
   * Sets executor.
   * 
   * @param executor executor
   * @return this instance
   */
  public HttpRequestBuilder executor(Executor executor) {

    this.executor = executor;
    return this;
  }

  /**
   * Sets client.
   * 
   * @param client client
   * @return this instance
   */
  public HttpRequestBuilder client(HttpClient client) {

    // The client is shared, not copied, by every request this builder configures.
    this.client = client;
    return this;
  }
}
