package com.b.a.e.sync;

public interface Canceller {

  /**
   * Synchronously checks if cancelled.
   * @return true if cancelled, false otherwise
   */
  boolean isCancelled();
}
