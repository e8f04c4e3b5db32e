/*
 * Checked by Work while it runs, so it can stop early once its task is cancelled.
 */
package com.b.a.e.task;

public interface CancelSignal {

  boolean isCancelled();
}
