/*
 * Builds ad-backed image request factories. It resolves a configuration with a session token,
 * creates an AdClient for the chosen network through a FlipTracker, and gives each request a new
 * AdSession that shares that client.
 */
package com.b.a.transition.ad;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.app.ads.client.AdClient;
import com.app.ads.client.AdConfig;
import com.app.ads.client.AdEndpoints;
import com.app.ads.client.FlipTracker;
import com.b.a.config.ServiceLocator;
import com.app.core.transition.ImageRequest;
import com.app.core.transition.ImageRequestFactory;

public class AdLoader implements ImageRequestFactory {
    /**
     * Shared config returned by getDefaultConfig; changes to it affect every loader created
     * afterwards. When a token is added, it is copied rather than changed.
     */
    private static AdConfig defaultConfig = new AdConfig();

    public static final Uri defaultUri = AdEndpoints.defaultUri;
    public static final Uri endpointUri = Uri.parse("http://ads.example/mfad/v1/get");

    @SuppressWarnings("CanBeFinal")
    AdClient client;

    public static AdLoader createLoader(Context context, AdNetwork network) {
        AdConfig config = getDefaultConfig();
        // The delegate's token is used only when the default config has none, and then only in a
        // copy; an empty delegate token leaves the token null.
        if(config.sessionToken == null) {
            String sessionToken = ServiceLocator.getDelegate().getSessionToken();
            if(!TextUtils.isEmpty(sessionToken)) {
                config = new AdConfig(config);
                config.sessionToken = sessionToken;
            }
        }

        return createLoaderWith(network,
                new FlipTracker(context),
                config);
    }

    public static AdLoader createLoaderWith(
            AdNetwork network, FlipTracker flipTracker, AdConfig config) {
        // A null token is replaced in a copy, so createLoaderWith never passes a null token to the
        // client and never modifies the caller's config.
        if(config.sessionToken == null) {
            config = new AdConfig(config);
            config.sessionToken = "";
        }

        AdClient loader = null;
        switch(network) {
            // Backflip uses the client's own default endpoint and Middleflip uses endpointUri; a
            // null client yields a null loader.
            case Backflip:
                loader = flipTracker.createClient(config);
                break;
            case Middleflip:
                loader = flipTracker.createClient(endpointUri, config);
                break;
        }
        return loader != null ? new AdLoader(loader) : null;
    }

    public static AdConfig getDefaultConfig() {
        return defaultConfig;
    }

    private AdLoader() {
        // You have to use create* methods.
    }

    public AdLoader(AdClient client) {
        this.client = client;
    }

    @Override
    public ImageRequest createRequest() {
        return new AdSession(this);
    }
}
