/*
 * Lets a Starter register how to stop its work. Runner.cancel calls it and uses the return value
 * as its new done state.
 */
package com.b.a.e.sync;

public interface Canceller {

  /**
   * Synchronously cancels.
   * @return true if cancelled, false otherwise
   */
  boolean cancel();
}
