package com.b.a.e.task;

import com.b.a.videoresolve.MediaResult;

/**
 * Resolving work run in background.
 *
 */
public interface Work {

  /**
   * Performs resolving.
   * @param handle signal telling whether the work has been cancelled
   * @return resolved result
   */
  MediaResult run(CancelSignal handle);
}
