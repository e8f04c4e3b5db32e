/*
 * Receives the PurchasesResult of a purchase or a refund.
 */
package com.quanenix.sdk.inventory.points;

public interface PurchasesCallback {
  public void onResult(PurchasesResult result);
}
