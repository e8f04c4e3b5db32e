/*
 * Starts the actual work for a pending request once the queue reaches it.
 */
package com.quanenix.sdk.inventory.points;

public interface RequestStarter {
  public void start(PendingRequest pendingRequest);
}
