package com.b.a.e.sync;

import com.b.a.videoresolve.ResultListener;

/**
 * Handle given to a {@link Starter} for synchronous media resolving.
 *
 */
public interface Handle {

  /**
   * Sets canceller to stop resolving.
   * @param canceller
   */
  void setCanceller(Canceller canceller);

  /**
   * Gets delegate to which resolving events should be forwarded.
   * @return delegate listener
   */
  ResultListener getDelegate();

  /**
   * Checks if resolving is done.
   * @return true if finished, false otherwise 
   */
  boolean isDone();
}
