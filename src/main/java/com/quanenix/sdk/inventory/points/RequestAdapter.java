/*
 * Binds one HTTP request to its PointsApi so the queue can start it later; start hands the pending
 * request and the HTTP request to execute.
 */
package com.quanenix.sdk.inventory.points;

import org.apache.http.client.methods.HttpUriRequest;

class RequestAdapter implements RequestStarter {
  final PointsApi outerClient;
  final HttpUriRequest request;

  RequestAdapter(PointsApi client, HttpUriRequest request) {
    this.outerClient = client;
    this.request = request;
  }

  @Override
  public void start(PendingRequest request) {
    outerClient.execute(request, this.request);
  }
}
