/*
 * Client for the points service, delivering every outcome through callbacks. Each public call
 * builds a URI with appid and, for user calls, uid query parameters. It then queues the HTTP
 * request on the shared RequestQueue with a typed adapter that wraps the parsed ApiResult in the
 * matching result class. Every call except generateUid needs a user id first. When the queue
 * reaches a request, execute configures the HTTP client and a runner whose listener parses the
 * response.
 */
package com.quanenix.sdk.inventory.points;

import android.net.Uri;
import android.text.TextUtils;

import com.b.a.http.HttpRequestBuilder;
import com.b.a.http.HttpRequestRunner;
import com.b.a.http.HttpResponseListener;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.joda.time.DateTime;

public class PointsApi {

  // The system property "pointsapi.uri" points the service elsewhere (the tests' local server).
  private Uri baseUri = Uri.parse(System.getProperty("pointsapi.uri", "https://point-api.vendor.example/"));
  private String appId;
  private String userId;
  /**
   * Null unless set, in which case execute builds a DefaultHttpClient for each request.
   */
  private HttpClientFactory clientFactory;

  private PointsApi() {
  }

  public PointsApi(String appId) {
    this.appId = appId;
  }

  public void setClientFactory(HttpClientFactory clientFactory) {
    this.clientFactory = clientFactory;
  }

  public boolean hasUserId() {
    // A null user id and an empty one both count as missing.
    return !TextUtils.isEmpty(getUserId());
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  protected Uri getBaseUri() {
    return baseUri;
  }

  private String orEmpty(String s) {
    if (s == null)
      return "";
    else
      return s;
  }

  /**
   * Paths are appended unescaped after "/pts/v1", while appendQueryParameter encodes the values. A
   * null appId or userId is sent as an empty parameter rather than dropped.
   */
  protected Uri.Builder buildUri(String path, boolean appendUserId) {
    Uri.Builder builder = getBaseUri().buildUpon()
        .appendEncodedPath("/pts/v1")
        .appendEncodedPath(path)
        .appendQueryParameter("appid", orEmpty(appId));

    if (appendUserId)
      builder.appendQueryParameter("uid", orEmpty(userId));

    return builder;
  }

  protected Uri.Builder buildUserUri(String path) {
    return buildUri(path, true);
  }

  public void getPoints(PointsCallback callback) {
    Uri.Builder builder = buildUserUri("points/get");
    HttpUriRequest request = new HttpGet(builder.build().toString());
    send(request, new PointsResponseAdapter(this, callback));
  }

  private Uri.Builder addQueryOptions(PurchaseOptions options, Uri.Builder builder) {
    // options must not be null; each set flag adds a parameter with the value "t", and unset flags
    // add nothing.
    if (options.includeCurrent)
      builder.appendQueryParameter("include_current_purchases", "t");

    if (options.includeModified)
      builder.appendQueryParameter("include_modified_purchases", "t");

    return builder;
  }

  public void purchaseItem(String sku, int purchaseBonusPoint, int purchasePoint, PurchaseOptions options, PurchasesCallback callback) {
    // The parameters travel in the query string of a POST that has no entity set.
    Uri.Builder builder = buildUserUri("purchases")
        .appendQueryParameter("purchase[sku]", orEmpty(sku))
        .appendQueryParameter("purchase[pt]", "" + purchasePoint)
        .appendQueryParameter("purchase[ptb]", "" + purchaseBonusPoint);

    addQueryOptions(options, builder);

    Uri uri = builder.build();

    HttpUriRequest request = new HttpPost(uri.toString());
    send(request, new PurchaseResponseAdapter(this, callback));
  }

  public void refundPurchase(String sku, int points, DateTime purchaseDate, int deductionDays, PurchaseOptions options, PurchasesCallback callback) {
    Uri.Builder builder = buildUserUri("purchases")
        .appendQueryParameter("purchase[sku]", orEmpty(sku))
        .appendQueryParameter("purchase[pt]", "" + -points)
        .appendQueryParameter("purchase[pd]", "" + purchaseDate.toInstant().getMillis())
        .appendQueryParameter("purchase[dd]", "" + deductionDays);

    addQueryOptions(options, builder);

    Uri uri = builder.build();

    HttpUriRequest request = new HttpPost(uri.toString());
    send(request, new RefundResponseAdapter(this, callback));
  }

  public void getPurchases(String version, PurchasesVersionCallback callback) {
    // A null version is sent as an empty version parameter.
    Uri.Builder builder = buildUserUri("purchases").appendQueryParameter("version", orEmpty(version));
    Uri uri = builder.build();

    HttpUriRequest request = new HttpGet(uri.toString());
    send(request, new PurchasesResponseAdapter(this, callback));
  }

  public void generateUid(String addr, UidCallback callback) {
    // Built without the uid parameter and enqueued even when no user id is set.
    Uri.Builder builder = buildUri("uid/generate", false)
        .appendQueryParameter("addr", orEmpty(addr));

    HttpUriRequest request = new HttpPost(builder.build().toString());
    enqueue(true, request, new UidResponseAdapter(this, callback));
  }

  protected void send(HttpUriRequest request, ResultCallback callback) {
    enqueue(false, request, callback);
  }

  // Requests other than uid generation fail right away with ERROR_USER while no user id is set.
  protected void enqueue(boolean alwaysEnqueue, HttpUriRequest request, ResultCallback callback) {
    if (!alwaysEnqueue && !hasUserId()) {
      // This failure reaches the callback synchronously on the caller's thread and never passes
      // through the queue.
      callback.onResult(new ApiResult(ApiResult.ERROR_USER, null));
    }
    else {
      // The queue wraps the request; when its turn comes, RequestAdapter.start calls execute with
      // it.
      PendingRequest pending = getRequestQueue().createRequest(new RequestAdapter(this, request), callback);
      getRequestQueue().enqueue(pending);
    }
  }

  /**
   * Runs when the queue starts the request. The callback taken from the pending request is that
   * request itself, so the queue is freed when the result arrives.
   */
  void execute(PendingRequest request, HttpUriRequest httpRequest) {
    ResultCallback outerCallback = request.getCallback();

    HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder();
    HttpParams httpParams = new BasicHttpParams();
    // 40000 ms, that is 40 seconds, for both connecting and waiting for data.
    HttpConnectionParams.setConnectionTimeout(httpParams, 40000);
    HttpConnectionParams.setSoTimeout(httpParams, 40000);

    HttpClient client;
    if (clientFactory != null) {
      client = clientFactory.createClient(httpRequest, httpParams);
    }
    else {
      client = new DefaultHttpClient(httpParams);
    }

    httpRequestBuilder.client(client);

    HttpResponseListener listener = new HttpResponseParser(this, outerCallback);
    HttpRequestRunner runner = new HttpRequestRunner(httpRequestBuilder, httpRequest, listener);
    // 4 MiB, that is 1024 * 1024 * 4 = 4,194,304 bytes.
    runner.setMaxResponseSize(1024L * 1024 * 4);
    runner.execute();
  }

  protected RequestQueue getRequestQueue() {
    // One queue shared by the whole process, so requests from all instances that do not override
    // this run one after another.
    return RequestQueue.getInstance();
  }
}
