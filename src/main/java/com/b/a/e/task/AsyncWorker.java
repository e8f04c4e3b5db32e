/*
 * Runs the runner's work on a background thread with a CancelCheck tied to this task, then passes
 * the result back in onPostExecute. A cancelled AsyncTask skips onPostExecute, so cancelled work
 * never delivers.
 */
package com.b.a.e.task;

import android.os.AsyncTask;

import com.b.a.videoresolve.MediaResult;

class AsyncWorker extends AsyncTask<AsyncRunner, Object, MediaResult> {

  private AsyncRunner work;

  @Override
  protected MediaResult doInBackground(AsyncRunner... params) {

    CancelSignal cancelSignal = new CancelCheck(this);
    this.work = params[0];
    return work.doWork(cancelSignal);
  }

  @Override
  protected void onPostExecute(MediaResult result) {

    deliverResult(result);
  }

  protected void deliverResult(MediaResult result) {

    work.deliver(result);
  }

}
