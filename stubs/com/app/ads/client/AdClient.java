/*
 * Stand-in for the transition-ad server client (the client and its server cannot be had here):
 * it sends nothing, and answers each request, on the main thread, that there is no ad.
 */
package com.app.ads.client;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class AdClient {
    private final Uri endpoint;
    private final AdConfig config;

    public AdClient(Uri endpoint, AdConfig config) {
        this.endpoint = endpoint;
        this.config = config;
    }

    public AdRequestHandle request(final AdCallback callback) {
        final AdRequestHandle handle = new AdRequestHandle();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!handle.cancelled) {
                    callback.onAdFailed(handle, new AdError("no ad from " + endpoint));
                }
            }
        });
        return handle;
    }

    public void cancel(AdRequestHandle handle) {
        if (handle != null) {
            handle.cancelled = true;
        }
    }
}
