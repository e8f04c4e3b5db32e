/*
 * Receives the UidResult of a generateUid call.
 */
package com.quanenix.sdk.inventory.points;

public interface UidCallback {
  public void onResult(UidResult result);
}
