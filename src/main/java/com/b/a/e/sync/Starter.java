package com.b.a.e.sync;

/**
 * Receiver for launching resolve.
 *
 */
public interface Starter {

  /**
   * Starts resolving.
   * @param handle
   */
  void start(Handle handle);
}
