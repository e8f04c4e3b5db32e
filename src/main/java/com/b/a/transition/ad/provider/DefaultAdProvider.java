/*
 * Builds a fresh AdConfig from the request parameters and a new FlipTracker on every call, then
 * creates a client for the network's endpoint.
 */
package com.b.a.transition.ad.provider;

import android.content.Context;

import com.app.ads.client.AdClient;
import com.app.ads.client.AdConfig;
import com.app.ads.client.FlipTracker;
import com.b.a.transition.ad.AdLoader;
import com.b.a.transition.ad.AdNetwork;

class DefaultAdProvider implements AdProvider {
    @Override
    public AdClient load(Context context, AdNetwork network, AdRequestParams params) {
        AdConfig config = new AdConfig();
        config.adUnitId = params.adUnitId;
        // The token is copied exactly as given, so it can be null here, unlike
        // AdLoader.createLoaderWith, which replaces a null token.
        config.sessionToken = params.sessionToken;
        config.extra = params.extra;

        FlipTracker flipTracker = new FlipTracker(context);

        AdClient loader = null;
        switch(network) {
            case Backflip:
                // Backflip names AdLoader.defaultUri explicitly, and Middleflip uses
                // AdLoader.endpointUri.
                loader = flipTracker.createClient(AdLoader.defaultUri, config);
                break;
            case Middleflip:
                loader = flipTracker.createClient(AdLoader.endpointUri, config);
                break;
        }

        return loader;
    }
}
