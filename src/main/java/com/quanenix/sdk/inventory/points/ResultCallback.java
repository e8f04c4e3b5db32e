/*
 * Receives a generic ApiResult; adapters implement it to build typed results.
 */
package com.quanenix.sdk.inventory.points;

public interface ResultCallback {
  public void onResult(ApiResult result);
}
