/*
 * Bridges AdClient results to the image-request callback. A loaded ad becomes an AdImage, and any
 * failure becomes a GENERIC_ERROR RequestError that carries the ad error's message.
 */
package com.b.a.transition.ad;

import com.app.ads.client.AdCallback;
import com.app.ads.client.AdError;
import com.app.ads.client.AdRequestHandle;
import com.app.ads.client.AdResponse;
import com.app.core.transition.ErrorCode;
import com.app.core.transition.RequestError;

class AdRequestCallback implements AdCallback {
    final AdSession owner;
    final AdSession session;

    AdRequestCallback(AdSession owner, AdSession session) {
        this.owner = owner;
        this.session = session;
    }

    @Override
    public void onAdLoaded(@SuppressWarnings("UnusedParameters") AdRequestHandle request, AdResponse entry) {
        // The callback is read from owner at delivery time, while session is the request reported
        // to it; AdSession passes itself for both.
        owner.callback.onImageLoaded(session, AdImage.fromResponse(entry));
    }

    @Override
    public void onAdFailed(@SuppressWarnings("UnusedParameters") AdRequestHandle request, AdError error) {
        RequestError t = new RequestError(ErrorCode.GENERIC_ERROR, error.getMessage());
        owner.callback.onRequestFailed(session, t);
    }
}
