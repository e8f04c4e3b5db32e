/*
 * Receives the typed result of a getPoints call.
 */
package com.quanenix.sdk.inventory.points;

public interface PointsCallback {
  public void onResult(PointsResult pointsResult);
}
