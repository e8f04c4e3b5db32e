/*
 * Stand-in for the transition-ad server client's result callback.
 */
package com.app.ads.client;

public interface AdCallback {
    void onAdLoaded(AdRequestHandle request, AdResponse response);

    void onAdFailed(AdRequestHandle request, AdError error);
}
