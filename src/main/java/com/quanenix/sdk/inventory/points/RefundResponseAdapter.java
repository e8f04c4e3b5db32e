/*
 * Wraps the generic result of a refund in a PurchasesResult, re-validating point and version, and
 * forwards it to the caller.
 */
package com.quanenix.sdk.inventory.points;

class RefundResponseAdapter implements ResultCallback {
  final PointsApi client;
  final PurchasesCallback callback;

  RefundResponseAdapter(PointsApi client, PurchasesCallback callback) {
    this.client = client;
    this.callback = callback;
  }

  @Override
  public void onResult(ApiResult result) {
    callback.onResult(new PurchasesResult(result));
  }
}
