/*
 * A request waiting in or running from RequestQueue, exposing the callback its result must reach.
 */
package com.quanenix.sdk.inventory.points;

public interface PendingRequest {
  public ResultCallback getCallback();
}
