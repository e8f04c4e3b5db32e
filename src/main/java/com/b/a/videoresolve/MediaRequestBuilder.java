/*
 * Collects a URI and headers and builds a size-limited GET download through HttpHelper.
 */
package com.b.a.videoresolve;

import android.net.Uri;
import android.webkit.ValueCallback;

import org.apache.http.client.HttpClient;

public class MediaRequestBuilder {
    private Uri uri;
    private RequestHeaders headers = HttpHelper.newDefaultHeaders();
    private HttpClient client = HttpHelper.newClient();
    /**
     * 4 * 1024 * 1024 = 4,194,304 bytes, the largest response body the download accepts.
     */
    private long maxBytes = 4 * 1024 * 1024;

    private MediaRequestBuilder() {

    }

    public MediaRequestBuilder(Uri uri) {
        setUri(uri);
    }

    public DownloadControl execute(ValueCallback callback) {
        // The returned control is not yet running; the caller must call start().
        return HttpHelper.download(client, HttpHelper.buildGetFromUri(uri, headers), maxBytes, callback);
    }

    public MediaRequestBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public MediaRequestBuilder setHeaders(RequestHeaders headers) {
        this.headers = headers;
        return this;
    }

}
