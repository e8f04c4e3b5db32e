/*
 * Optional hook through which PointsApi gets the HTTP client for each request, given that request
 * and its timeout parameters.
 */
package com.quanenix.sdk.inventory.points;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.params.HttpParams;

public interface HttpClientFactory {
  public HttpClient createClient(HttpUriRequest request, HttpParams params);
}
