/*
 * Answers the cancel polling of Work with the AsyncTask's own isCancelled() state.
 */
package com.b.a.e.task;

class CancelCheck implements CancelSignal {

  final AsyncWorker task;

  CancelCheck(AsyncWorker task) {

    this.task = task;
  }

  @Override
  public boolean isCancelled() {

    return task.isCancelled();
  }

}
