/*
 * Receives transfer progress on the main thread through ProgressNotifier. RequestWorker passes its
 * accumulated byte count as bytesReadRecently and forwards the other two values from its caller
 * unchanged.
 */
package com.b.a.http;

public interface ProgressListener {

  /**
   * Invoked when a some amount of data has been read. The amount is determined by
   * {@link HttpRequest#progressThreshold}.
   * 
   * @param bytesReadRecently number of bytes read after last invocation of this method
   * @param totalBytes total number of bytes read for this request
   * @param totalExpected total number of bytes expected
   */
  void onProgress(long bytesReadRecently, long totalBytes, long totalExpected);
}
