/*
 * Wraps a listener and a Starter into a Runner returned as a ResolveHandle. Nothing runs until
 * start() is called on it, which passes the Runner to the Starter as its Handle.
 */
package com.b.a.e.sync;

import com.b.a.videoresolve.ResolveHandle;
import com.b.a.videoresolve.ResultListener;

/**
 * Provides method to launch resolving process.
 *
 */
public class Launcher {

  /**
   * Launches resolving process, and returns handle that control the process.
   * 
   * @param listener receives events of result resolving
   * @param starter starts actual resolving process
   * @return launched resolving
   */
  static public ResolveHandle launch(ResultListener listener, Starter starter) {

    return new Runner(listener, starter);
  }
}
