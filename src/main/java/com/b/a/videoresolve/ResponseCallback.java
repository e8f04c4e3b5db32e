/*
 * Bridges an HTTP runner's completion to a ValueCallback. It hands on the body bytes only when the
 * request succeeded with status 200, and passes null otherwise, including for other 2xx codes.
 */
package com.b.a.videoresolve;

import android.webkit.ValueCallback;

import com.b.a.http.HttpRequestRunner;
import com.b.a.http.HttpResponseListener;

final class ResponseCallback implements HttpResponseListener {
    final ValueCallback callback;
    ResponseCallback(ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(HttpRequestRunner runner, boolean success) {
        byte[] bytes = null;
        if (success && runner.getResponse().getStatusLine().getStatusCode() == 200) {
            bytes = runner.getResponseBody();
        }
        callback.onReceiveValue(bytes);
    }
}
