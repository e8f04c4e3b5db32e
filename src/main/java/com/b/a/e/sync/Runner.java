/*
 * Acts at once as the handle returned to callers, the Handle given to the Starter, and the
 * listener that filters results. start() may run only once and passes the Runner itself to the
 * Starter, which can register a Canceller and report through getDelegate(). Once a cancel
 * succeeds, done is true and results are dropped instead of reaching the delegate.
 */
package com.b.a.e.sync;

import com.b.a.videoresolve.MediaResult;
import com.b.a.videoresolve.ResolveHandle;
import com.b.a.videoresolve.ResultListener;

/**
 * {@link ResolveHandle} implementation.
 *
 */
class Runner implements ResolveHandle, Handle, ResultListener {

  private ResultListener delegate;
  private Starter starter;
  private Canceller canceller;
  private boolean started;
  private boolean done;

  private Runner() {

  }

  Runner(ResultListener delegate, Starter starter) {

    this.delegate = delegate;
    this.starter = starter;
  }

  @Override
  public void start() {

    if (started) {
      throw new IllegalStateException("cannot run more than once");
    }
    started = true;
    starter.start(this);
  }

  @Override
  public void setCanceller(Canceller canceller) {

    this.canceller = canceller;
  }

  @Override
  public void onResult(MediaResult result) {

    if (!isDone()) {
      delegate.onResult(result);
    }
  }

  @Override
  public boolean cancel() {

    // Once done is true, cancel() returns true without calling the canceller again. Without a
    // canceller, the run counts as cancelled at once. A canceller that returns false leaves done
    // false, so a later call retries.
    if (!done) {
      if (null == canceller) {
        done = true;
      } else {
        done = canceller.cancel();
      }
    }
    return done;
  }

  @Override
  public ResultListener getDelegate() {

    // Returns this rather than the delegate, so every result passes the done check in onResult.
    return this;
  }

  @Override
  public boolean isDone() {

    return done;
  }
}
