/*
 * Stores each result in the shared ResultHolder before counting the latch down, so the thread
 * waiting in BlockingFetch sees the stored value. A later result overwrites the holder.
 */
package com.b.a.e.sync;

import com.b.a.videoresolve.MediaResult;
import com.b.a.videoresolve.ResultListener;

import java.util.concurrent.CountDownLatch;

final class LatchListener implements ResultListener {

  final ResultHolder result;
  final CountDownLatch latch;

  LatchListener(ResultHolder result, CountDownLatch latch) {

    this.result = result;
    this.latch = latch;
  }

  @Override
  public void onResult(MediaResult mediaResult) {

    result.result = mediaResult;
    latch.countDown();
  }
}
