/*
 * Makes sending a request body report progress. The request's entity is replaced by a wrapper
 * whose writeTo sends the output through a counting stream, and that stream calls the listener
 * after every write.
 */
package com.b.a.http;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * Request bodies that report how much of them has been sent.
 *
 */
class RequestBodies {

  private RequestBodies() {

  }

  /**
   * Wraps the request's body so that writing it reports the bytes written to
   * <code>listener</code>; a last call with a negative count marks the end.
   */
  static void attachProgress(HttpEntityEnclosingRequestBase request, final ProgressListener listener) {

    HttpEntity entity = request.getEntity();
    // A request without a body is left unchanged and reports nothing.
    if (entity == null) {
      return;
    }
    request.setEntity(new HttpEntityWrapper(entity) {

      @Override
      public void writeTo(OutputStream out) throws IOException {

        final long expected = getContentLength();
        CountingStream counting = new CountingStream(out, listener, expected);
        super.writeTo(counting);
        // Example: a 5000-byte body written in two 2500-byte chunks reports (2500, 2500, 5000),
        // then (2500, 5000, 5000), then (-1, 5000, 5000). The expected value is negative when the
        // entity's length is unknown.
        listener.onProgress(-1, counting.total, expected);
      }
    });
  }

  private static class CountingStream extends FilterOutputStream {

    private final ProgressListener listener;
    private final long expected;
    long total;

    CountingStream(OutputStream out, ProgressListener listener, long expected) {

      super(out);
      this.listener = listener;
      this.expected = expected;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {

      // This writes the whole chunk to out directly instead of using FilterOutputStream's default,
      // which writes byte by byte, so each chunk gives exactly one progress call.
      out.write(buffer, offset, length);
      total += length;
      listener.onProgress(length, total, expected);
    }

    @Override
    public void write(int b) throws IOException {

      out.write(b);
      total++;
      listener.onProgress(1, total, expected);
    }
  }
}
