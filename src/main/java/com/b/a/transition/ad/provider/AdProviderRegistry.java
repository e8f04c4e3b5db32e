/*
 * Singleton that holds per-network request parameters and the provider that builds ad clients from
 * them. load fills in a session token when the stored parameters lack one, then delegates to the
 * provider.
 */
package com.b.a.transition.ad.provider;

import android.content.Context;
import android.text.TextUtils;

import com.app.ads.client.AdClient;
import com.b.a.config.ServiceLocator;
import com.b.a.transition.ad.AdNetwork;

import java.util.HashMap;
import java.util.Map;

public class AdProviderRegistry {
    private static AdProviderRegistry instance = new AdProviderRegistry();

    public static AdProviderRegistry getInstance() {
        return instance;
    }

    private AdProvider defaultProvider = new DefaultAdProvider();
    private Map<AdNetwork, AdRequestParams> paramsByNetwork = new HashMap<AdNetwork, AdRequestParams>();

    public AdRequestParams getParams(AdNetwork network) {
        AdRequestParams params = paramsByNetwork.get(network);
        if(params == null) {
            // A missing entry gets fresh empty parameters that are not stored, so each such call
            // returns a new object.
            params = new AdRequestParams();
        }
        return params;
    }

    public AdClient load(Context context, AdNetwork network) {
        AdRequestParams params = getParams(network);
        // The delegate's token goes into a copy, so the registered parameters stay unchanged. If
        // both tokens are empty, the provider receives the parameters as stored.
        if(TextUtils.isEmpty(params.sessionToken)) {
            String sessionToken = ServiceLocator.getDelegate().getSessionToken();
            if(!TextUtils.isEmpty(sessionToken)) {
                params = new AdRequestParams(params);
                params.sessionToken = sessionToken;
            }
        }

        return getProvider().load(context, network, params);
    }

    public void setParams(AdNetwork network, AdRequestParams params) {
        paramsByNetwork.put(network, params);
    }

    public AdProvider getProvider() {
        return defaultProvider;
    }
}
