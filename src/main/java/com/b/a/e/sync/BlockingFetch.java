/*
 * Turns the callback-based MediaHandler.resolve into a blocking call for worker threads. The
 * resolve handle is started on the main looper. The calling thread waits on a one-count latch,
 * which LatchListener releases after storing the result in a shared ResultHolder.
 */
package com.b.a.e.sync;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.b.a.videoresolve.MediaHandler;
import com.b.a.videoresolve.MediaResult;
import com.b.a.videoresolve.ResolveHandle;
import com.b.a.videoresolve.ResolveOptions;

import java.util.concurrent.CountDownLatch;

/**
 * Enables to fetch a media result synchronously, with blocking call.
 *
 */
public class BlockingFetch {

  /**
   * Fetches a media result with blocking method call.
   * <p>
   * This method can be invoked only in worker thread; UI thread will throw {@link RuntimeException}.
   * 
   * @param handler media handler
   * @param videoUri video uri
   * @param options handling options
   * @return fetched result
   */
  public static MediaResult fetchBlocking(MediaHandler handler, Uri videoUri, ResolveOptions options) {

    // Waiting here on the main thread would block the very looper that must run StartRunnable, so
    // the call is refused.
    if (Looper.getMainLooper() == Looper.myLooper()) {
      throw new RuntimeException("this blocking method should not be invoked in the UI thread");
    }
    CountDownLatch latch = new CountDownLatch(1);
    ResultHolder holder = new ResultHolder();
    ResolveHandle launcher = handler.resolve(videoUri, options, new LatchListener(holder, latch));
    new Handler(Looper.getMainLooper()).post(new StartRunnable(launcher));
    try {
      // If the wait is interrupted it ends early, and the holder's current result is returned,
      // possibly still null.
      latch.await();
    } catch (InterruptedException e) {
    }
    return holder.result;
  }
}
