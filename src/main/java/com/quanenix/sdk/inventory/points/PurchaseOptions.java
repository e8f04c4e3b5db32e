/*
 * Two flags, each of which, when set, adds a "t"-valued include parameter to purchase and refund
 * requests.
 */
package com.quanenix.sdk.inventory.points;

public class PurchaseOptions {
  public boolean includeCurrent;
  public boolean includeModified;
}
