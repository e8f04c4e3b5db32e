/*
 * Executes an HttpRequest on an AsyncTask background thread and turns each event into a notifier
 * Runnable, so all listener calls happen on the main thread. Response, data and progress notifiers
 * go out one at a time through publishProgress and run in onProgressUpdate. The single final
 * notifier, error or complete, is returned from doInBackground and run in onPostExecute. A
 * cancelled task returns null or skips onPostExecute, so no final listener is called.
 */
package com.b.a.http;

import android.os.AsyncTask;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * Worker task for processing HTTP requests in background.
 *
 */
class RequestWorker extends AsyncTask<HttpRequest, Runnable, Runnable> implements ProgressListener {

  /**
   * {@link HttpRequest} instance to execute.
   */
  HttpRequest request;

  /**
   * Number of bytes received since last progress notification.
   */
  private long bytesSinceUpdate;

  @Override
  protected Runnable doInBackground(HttpRequest... param) {

    // Stored so that notifiers and onProgress can reach the request's listeners and settings.
    request = param[0];
    HttpResponse response;
    try {
      response = request.client.execute(request.request);
    } catch (Exception e) {
      // Any exception from the client, checked or not, ends the task with an error notification,
      // and no response notifier is sent.
      return errorNotifier(e);
    }
    assert response != null;
    // A cancel during the request skips the response callback, and the null result makes
    // onPostExecute run nothing.
    if (isCancelled()) {
      return nothing();
    }
    // Published before any body bytes are read, so onResponse always runs before the first onData.
    publishProgress(responseNotifier(response));
    try {
      return readResponse(response);
    } catch (IOException e) {
      return errorNotifier(e);
    }
  }

  /**
   * Determines if more data is available and reads, copies and publishes it.
   * 
   * @param response HTTP response
   * @return notifier instance
   * @throws IOException if stream-related exception occurred
   */
  private Runnable readResponse(HttpResponse response) throws IOException {

    HttpEntity entity = response.getEntity();
    if (entity != null) {
      InputStream ins = entity.getContent();
      // bufferSize is positive by construction, so each chunk holds between 1 and bufferSize
      // bytes.
      byte[] buffer = new byte[request.bufferSize];
      int bytesRead;
      int totalBytesBuffered = 0;
      do {
        // Cancellation is checked before every read, so at most one more read completes after
        // cancel().
        if (isCancelled()) {
          closeQuietly(ins);
          return nothing();
        }
        // Fills the rest of the buffer. A read may return fewer bytes, and these add up across
        // iterations.
        bytesRead = ins.read(buffer, totalBytesBuffered, buffer.length - totalBytesBuffered);
        if (bytesRead > 0) {
          totalBytesBuffered += bytesRead;
        }
        assert totalBytesBuffered >= 0;
        assert totalBytesBuffered <= buffer.length;
        // Publishes when the buffer is full, or at end of stream with bytes left over. With
        // bufferSize 4096 and a 10000-byte body, the chunks are 4096, 4096 and 1808. Resetting to
        // 0 keeps the next read's length above zero.
        if (bytesRead == -1 && totalBytesBuffered > 0 || totalBytesBuffered == buffer.length) {
          publishChunk(buffer, totalBytesBuffered);
          totalBytesBuffered = 0;
        }
      } while (bytesRead != -1);
      closeQuietly(ins);
      return completeNotifier();
    } else {
      // A response without an entity still completes, with no data callbacks.
      return completeNotifier();
    }
  }

  /**
   * Publishes a chunk of data via {@link #publishProgress(Object...)}.
   * 
   * @param buffer buffer where the data has been copied to
   * @param totalBytesBuffered number of bytes available at <code>buffer</code>
   */
  private void publishChunk(byte[] buffer, int totalBytesBuffered) {

    // Copied because the next read reuses buffer while this chunk waits to run on the main thread.
    byte[] dataBuffer = new byte[totalBytesBuffered];
    System.arraycopy(buffer, 0, dataBuffer, 0, totalBytesBuffered);
    publishProgress(dataNotifier(dataBuffer));

  }

  /**
   * Runs the final notifier, if any.
   * 
   * @param result result of {@link #doInBackground(HttpRequest...)}; possibly <code>null</code>
   */
  @Override
  protected void onPostExecute(Runnable result) {

    runOne(result);
  }

  @Override
  protected void onProgressUpdate(Runnable... values) {

    // Each publishProgress call here passes exactly one notifier, so only tasks[0] exists.
    runFirst(values);
  }

  /**
   * Left empty, so cancellation itself sends no notification.
   */
  @Override
  protected void onCancelled() {

  }

  /*
   * (非 Javadoc)
   * @see com.b.a.http.ProgressListener#onProgress(long, long, long)
   */
  @Override
  public void onProgress(long current, long max, long expected) {

    // Positive counts add up, and a negative count flushes what is pending. With a threshold of
    // 1024, calls of 600 and 600 publish 1200; a later -1 with 300 pending publishes 300.
    if (current > 0) {
      bytesSinceUpdate += current;
    }
    if (current < 0 && bytesSinceUpdate > 0 || bytesSinceUpdate >= request.progressThreshold) {
      publishProgress(progressNotifier(bytesSinceUpdate, max, expected));
      bytesSinceUpdate = 0;
    }
  }

  private Runnable nothing() {

    return null;
  }

  /**
   * Notifies the user about this error.
   * 
   * @param e associated exception
   * @return notifier instance
   */
  private Runnable errorNotifier(Exception e) {

    return new ErrorNotifier(this, e);
  }

  /**
   * Notifies the user about this event.
   * 
   * @param response associated response
   * @return notifier instance
   */
  private Runnable responseNotifier(HttpResponse response) {

    return new ResponseNotifier(this, response);
  }

  /**
   * Notifies the user about this event.
   * 
   * @param chunk published chunk
   * @return notifier instance
   */
  private Runnable dataNotifier(byte[] chunk) {

    return new DataNotifier(this, chunk);
  }

  /**
   * Notifies the user about this event.
   * 
   * @return notifier instance
   */
  private Runnable completeNotifier() {

    return new CompleteNotifier(this);
  }

  /**
   * Notifies the user about this event.
   * 
   * @param current number of bytes read
   * @param total total number of bytes read for this request
   * @param expected total number of bytes expected
   * @return notifier instance
   */
  private Runnable progressNotifier(long current, long total, long expected) {

    return new ProgressNotifier(this, current, total, expected);
  }

  private void runOne(Runnable r) {

    // null stands for nothing to report, as returned after cancellation.
    if (r != null) {
      r.run();
    }
  }

  /**
   * Runs the first published notifier.
   * 
   * @param tasks published notifiers; <code>tasks[0]</code> is run
   */
  protected void runFirst(Runnable... tasks) {

    tasks[0].run();
  }

  /**
   * Closes given stream, ignoring any exception.
   * 
   * @param closeable stream to be closed
   */
  private void closeQuietly(Closeable closeable) {

    try {
      closeable.close();
    } catch (IOException e) {
      // ignore
    }
  }
}
