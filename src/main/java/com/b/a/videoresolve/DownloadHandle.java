/*
 * Adapts an HttpRequestRunner to DownloadControl: start executes the request and cancel cancels
 * it.
 */
package com.b.a.videoresolve;

import com.b.a.http.HttpRequestRunner;

final class DownloadHandle implements DownloadControl {
    final HttpRequestRunner request;

    DownloadHandle(HttpRequestRunner request) {
        this.request = request;
    }

    @Override
    public void start() {
        request.execute();
    }

    @Override
    public void cancel() {
        request.cancel();
    }
}
