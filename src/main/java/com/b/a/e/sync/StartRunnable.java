/*
 * Calls start() on a ResolveHandle when run; BlockingFetch posts it to the main looper so that
 * resolving begins on that thread.
 */
package com.b.a.e.sync;

import com.b.a.videoresolve.ResolveHandle;

final class StartRunnable implements Runnable {

  final ResolveHandle launcher;

  StartRunnable(ResolveHandle launcher) {

    this.launcher = launcher;
  }

  @Override
  public void run() {

    launcher.start();
  }
}
