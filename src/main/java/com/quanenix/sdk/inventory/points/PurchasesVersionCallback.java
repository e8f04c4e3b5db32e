/*
 * Receives the PurchasesVersionResult of a getPurchases call.
 */
package com.quanenix.sdk.inventory.points;

public interface PurchasesVersionCallback {
  public void onResult(PurchasesVersionResult result);
}
