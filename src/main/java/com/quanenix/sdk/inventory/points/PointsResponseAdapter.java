/*
 * Wraps the generic ApiResult in a PointsResult, which re-checks that a success carries a point
 * value, and passes it to the caller's callback.
 */
package com.quanenix.sdk.inventory.points;

class PointsResponseAdapter implements ResultCallback {
  final PointsApi client;
  final PointsCallback callback;

  PointsResponseAdapter(PointsApi client, PointsCallback callback) {
    this.client = client;
    this.callback = callback;
  }

  @Override
  public void onResult(ApiResult result) {
    final PointsResult pointsResult = new PointsResult(result);
    callback.onResult(pointsResult);
  }
}
