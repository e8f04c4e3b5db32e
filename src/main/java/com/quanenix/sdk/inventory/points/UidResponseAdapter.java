/*
 * Wraps the generic result of generateUid in a UidResult, which requires a non-empty "uid" field,
 * and forwards it.
 */
package com.quanenix.sdk.inventory.points;

class UidResponseAdapter implements ResultCallback {
  final PointsApi client;
  final UidCallback callback;

  UidResponseAdapter(PointsApi client, UidCallback callback) {
    this.client = client;
    this.callback = callback;
  }

  @Override
  public void onResult(ApiResult result) {
    final UidResult uidResult = new UidResult(result);
    callback.onResult(uidResult);
  }
}
