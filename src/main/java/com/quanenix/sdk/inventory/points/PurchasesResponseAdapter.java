/*
 * Delivers a purchases listing as a PurchasesVersionResult. Building it re-validates the payload
 * and records whether the server reported no change.
 */
package com.quanenix.sdk.inventory.points;

class PurchasesResponseAdapter implements ResultCallback {
  final PointsApi client;
  final PurchasesVersionCallback callback;

  PurchasesResponseAdapter(PointsApi client, PurchasesVersionCallback callback) {
    this.client = client;
    this.callback = callback;
  }

  @Override
  public void onResult(ApiResult result) {
    final PurchasesVersionResult versionResult = new PurchasesVersionResult(result);
    callback.onResult(versionResult);
  }
}
