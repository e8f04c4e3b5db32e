/*
 * Configures shared ad and transition registries through chained calls that take effect at once,
 * not on build. withAppId and withChannel store a value and rewrite the request parameters of the
 * Backflip and Middleflip networks in the AdProviderRegistry singleton. build initialises the
 * tracker, rebuilds the Backflip transition and installs the drawable provider from AppConfig on
 * AdTask. Every setter writes global state, so the last call wins: build called after withImageRes
 * replaces that provider.
 */
package com.b.a.a.e.launcher;

import android.content.Context;
import android.text.TextUtils;

import com.appkit.config.AppConfig;
import com.b.a.transition.AdTask;
import com.appkit.core.transition.DrawableProvider;
import com.b.a.transition.TransitionOptions;
import com.b.a.transition.ad.AdNetwork;
import com.b.a.transition.ad.TransitionRegistry;
import com.b.a.transition.ad.provider.AdProviderRegistry;
import com.b.a.transition.ad.provider.AdRequestParams;
import com.app.ads.client.FlipTracker;

public class AdSdkBuilder {
    private String appId;
    private Context context;
    private String channel;

    private AdSdkBuilder() {
    }

    public AdSdkBuilder(Context context) {
        this.context = context;
    }

    /**
     * Builds a new parameter object from the network's current one and overwrites only fields
     * whose new value is non-empty, so an empty app id keeps the earlier adUnitId.
     */
    private void applyTag(AdProviderRegistry adProviderRegistry, AdNetwork adNetworkId) {
        AdRequestParams adRequestParams = adProviderRegistry.getParams(adNetworkId);
        AdRequestParams params = new AdRequestParams(adRequestParams);
        boolean empty = TextUtils.isEmpty(appId);
        if (!empty) {
            params.adUnitId = appId;
        }
        if (!TextUtils.isEmpty(channel)) {
            params.sessionToken = channel;
        }
        adProviderRegistry.setParams(adNetworkId, params);
    }

    private void initSdk() {
        FlipTracker.init(0x1);
    }

    /**
     * Takes the Middleflip transition as the base and keeps only Backflip's outAnimation, then
     * stores the result as the Backflip transition.
     */
    private void swapBackflipConfig() {
        TransitionRegistry transitionRegistry = TransitionRegistry.getInstance();
        TransitionOptions backflipOptions = transitionRegistry.getTransition(AdNetwork.Backflip);
        TransitionOptions options = new TransitionOptions(
                transitionRegistry.getTransition(AdNetwork.Middleflip));
        options.outAnimation = backflipOptions.outAnimation;
        transitionRegistry.putTransition(AdNetwork.Backflip, options);
    }

    /**
     * Both networks receive the same app id and channel; each call re-applies both stored values,
     * so withChannel after withAppId keeps the app id.
     */
    private void applyIdentifiers() {
        AdProviderRegistry adProviderRegistry = AdProviderRegistry.getInstance();
        applyTag(adProviderRegistry, AdNetwork.Backflip);
        applyTag(adProviderRegistry, AdNetwork.Middleflip);
    }

    public AdSdkBuilder build() {
        initSdk();

        swapBackflipConfig();
        withDrawableProvider(AppConfig.getDrawableProvider(context));

        return this;
    }

    public AdSdkBuilder withAppId(String optionalAppId) {
        this.appId = optionalAppId;
        applyIdentifiers();

        return this;
    }

    /**
     * A resId of 0 clears the provider; otherwise the provider keeps the application context, not
     * the context given to the constructor.
     */
    public AdSdkBuilder withImageRes(int resId) {
        if (resId == 0) {
            return withDrawableProvider(null);
        }

        Context applicationContext = context.getApplicationContext();
        return withDrawableProvider(new ResourceDrawableProvider(this, applicationContext, resId));
    }

    public AdSdkBuilder withDrawableProvider(DrawableProvider value) {
        AdTask.setDrawableProvider(value);
        return this;
    }

    public AdSdkBuilder withChannel(String channel) {
        this.channel = channel;
        applyIdentifiers();

        return this;
    }
}
