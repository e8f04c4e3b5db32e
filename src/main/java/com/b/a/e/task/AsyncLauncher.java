/*
 * Wraps background Work and its callback into an AsyncRunner returned as a ResolveHandle; the work
 * runs only after start() is called.
 */
package com.b.a.e.task;

import com.b.a.videoresolve.ResolveHandle;
import com.b.a.videoresolve.ResultListener;

/**
 * Provides method to launch resolving process.
 *
 */
public class AsyncLauncher {

  /**
   * Launches resolving process, and returns handle that control the process.
   * 
   * @param work work
   * @param callback callback
   * @return launched resolving
   */
  static public ResolveHandle launch(final Work work, final ResultListener callback) {

    return new AsyncRunner(work, callback);
  }
}
