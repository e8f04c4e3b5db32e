/*
 * Creates an AdClient for a network from a context and request parameters.
 */
package com.b.a.transition.ad.provider;

import android.content.Context;

import com.app.ads.client.AdClient;
import com.b.a.transition.ad.AdNetwork;

public interface AdProvider {
    AdClient load(Context context, AdNetwork network, AdRequestParams params);
}
