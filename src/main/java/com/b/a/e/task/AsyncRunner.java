/*
 * Runs Work once on an AsyncWorker and hands the result to the callback. The state goes from not
 * started, to started with a live task, to no task once deliver() runs. cancel() answers according
 * to that state.
 */
package com.b.a.e.task;

import com.b.a.videoresolve.HandlerRegistry;
import com.b.a.videoresolve.MediaResult;
import com.b.a.videoresolve.ResolveHandle;
import com.b.a.videoresolve.ResultListener;

class AsyncRunner implements ResolveHandle {

  boolean started;
  boolean cancelRequested;

  Work work;
  ResultListener callback;

  AsyncWorker task;

  private AsyncRunner() {

    // empty
  }

  AsyncRunner(Work work, ResultListener callback) {

    this.work = work;
    this.callback = callback;
  }

  MediaResult doWork(CancelSignal cancelSignal) {

    return work.run(cancelSignal);
  }

  @Override
  public void start() {

    if (started) {
      throw new IllegalStateException("cannot run more than once");
    }
    // A cancel before start turns start() into a silent no-op, and the callback is never called.
    if (cancelRequested) {
      return;
    }
    started = true;
    task = new AsyncWorker();
    // The runner itself is the task's single parameter, so AsyncWorker can call doWork and deliver
    // on it.
    HandlerRegistry.getInstance().execute(task, new AsyncRunner[] { this });
  }

  void deliver(MediaResult result) {

    task = null;
    callback.onResult(result);
  }

  @Override
  public boolean cancel() {

    this.cancelRequested = true;
    // Before start, cancelling always succeeds. After deliver() has cleared the task, it fails
    // because the result has already gone out. Otherwise the AsyncTask is cancelled with
    // interruption.
    if (!started) {
      return true;
    } else if (null == task) {
      return false;
    } else {
      return task.cancel(true);
    }
  }

}
