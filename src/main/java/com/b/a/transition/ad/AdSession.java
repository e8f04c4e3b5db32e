/*
 * One ad image request. start records the callback and issues a single request through the
 * loader's client, and cancel hands the resulting handle back to that client.
 */
package com.b.a.transition.ad;

import com.app.ads.client.AdRequestHandle;
import com.app.core.transition.ImageRequest;
import com.app.core.transition.ImageRequestCallback;

class AdSession implements ImageRequest {
    final AdLoader loader;
    ImageRequestCallback callback;
    private AdRequestHandle requestHandle;

    AdSession(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void cancel() {
        loader.client.cancel(requestHandle);
    }

    @Override
    public void start(ImageRequestCallback callback) {
        // A session can be started only once. The callback is stored before the request is issued
        // so that any result arriving during the request call finds it.
        if(requestHandle != null) {
            throw new IllegalStateException("already started");
        }

        this.callback = callback;
        requestHandle = loader.client.request(new AdRequestCallback(this, this));
    }
}
