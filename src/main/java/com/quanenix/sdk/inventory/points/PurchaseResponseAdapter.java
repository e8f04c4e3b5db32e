/*
 * Wraps the generic result of a purchase in a PurchasesResult, which re-validates point and
 * version, and forwards it to the caller.
 */
package com.quanenix.sdk.inventory.points;

class PurchaseResponseAdapter implements ResultCallback {
  final PointsApi client;
  final PurchasesCallback callback;

  PurchaseResponseAdapter(PointsApi client, PurchasesCallback callback) {
    this.client = client;
    this.callback = callback;
  }

  @Override
  public void onResult(ApiResult result) {
    callback.onResult(new PurchasesResult(result));
  }
}
