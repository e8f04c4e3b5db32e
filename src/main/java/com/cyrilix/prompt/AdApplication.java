/*
 * In onCreate, sets up component class redirects, adjusts the backflip transition and installs an
 * ad backend into the shared AdManager. It then disables the home icon ad view when advertising is
 * off and starts push notifications when a sender id string resource exists. Subclasses supply
 * banner and mediator web settings through abstract methods. Every mediator URL and code getter
 * reads one lazily built UrlBuilder. Update checks and pull notifications are forwarded to one
 * PullNotificationManager owned by the application.
 */
package com.cyrilix.prompt;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.app.ads.client.FlipTracker;
import com.b.a.adview.disabled.DisabledAdView;
import com.cyrilix.core.ads.AdManager;
import com.cyrilix.core.ads.AdManagerBackend;
import com.cyrilix.core.ads.BaseAdAdapter;
import com.cyrilix.core.ads.NativeAdBackend;
import com.cyrilix.prompt.bead.BeadFactory;
import com.b.a.transition.TransitionOptions;
import com.b.a.transition.ad.AdNetwork;
import com.b.a.transition.ad.TransitionRegistry;

import common.push.PushNotification;

import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Pattern;

/**
 * Base application class that sets up component class mappings, the
 * advertising manager, the home icon ad view and push notifications.
 */
public abstract class AdApplication extends Application {

    /**
     * Null until the first call to getMediatorWebUtil; the mediator getters all go through that
     * method rather than this field.
     */
    private UrlBuilder mediatorWebUtil;
    /**
     * Created with the application and shared by checkForUpdate and pullNotification, so their
     * dialogs go through one task queue.
     */
    private PullNotificationManager pullNotificationManager = new PullNotificationManager();

    /**
     * Treats key as a string resource name in this package; a name with no resource gives
     * defaultValue, which may be null.
     */
    private String getString(String key, String defaultValue) {
        return ResourceStrings.getStringOrDefault(this, key, defaultValue);
    }


    private void setupBackflip() {
        FlipTracker.init(1);
        // Register backflip with middleflip transition
        TransitionRegistry registry = TransitionRegistry.getInstance();
        TransitionOptions backflip = registry.getTransition(AdNetwork.Backflip);
        // Options built from the middleflip entry get backflip's out animation and are stored
        // under Backflip, replacing the backflip entry that was registered before.
        TransitionOptions middleflip = new TransitionOptions(registry.getTransition(AdNetwork.Middleflip));
        middleflip.outAnimation = backflip.outAnimation;
        registry.putTransition(AdNetwork.Backflip, middleflip);
    }


    public void checkForUpdate(Context activity) {
        this.pullNotificationManager.checkForUpdate(activity);
    }


    /**
     * Returns null when advertising is off, or when BannerAdUtil finds the settings incomplete;
     * setupAdManager then falls back to BaseAdAdapter.
     */
    protected AdManagerBackend getAdManagerBackend() {
        if (!isAdvertisementEnabled()) {
            return null;
        }
        Context context = this.getApplicationContext();
        BannerAdConfig config = getBannerAdConfig();

        AdManagerBackend bannerAdBackend = BannerAdUtil.createBannerAd(context, config);
        return bannerAdBackend;
    }

    protected abstract BannerAdConfig getBannerAdConfig();


    /**
     * When bead ads are off, this also disables BeadFactory, so the call has a side effect even
     * when it returns null. Otherwise the list holds the exit adapter, then the optional adapter,
     * in that order.
     */
    protected Collection getBeadAdBackends() {

        if (!isBeadAdEnabled()) {
            BeadFactory.setEnabled(false);
            return null;
        }

        ArrayList<AdManagerBackend> backends = new ArrayList<AdManagerBackend>();
        backends.add(BeadFactory.getExitAdapter());
        backends.add(BeadFactory.getOptionalAdapter());
        return backends;
    }


    public Uri getMediatorAboutUri() {
        UrlBuilder util = getMediatorWebUtil();
        Uri fileUri = util.getAboutUri();
        return fileUri;
    }


    public Uri getMediatorHelpUri() {
        UrlBuilder util = getMediatorWebUtil();
        Uri fileUri = util.getHelpUri();
        return fileUri;
    }


    protected String getMediatorMoreAppsPageName() {
        UrlBuilder util = getMediatorWebUtil();
        return util.getLinkCode();
    }


    public Uri getMediatorUri() {
        UrlBuilder util = getMediatorWebUtil();
        Uri uri = util.getBaseUri();
        return uri;
    }


    protected String getMediatorWebCode() {
        UrlBuilder util = getMediatorWebUtil();
        return util.getAppCode();
    }


    protected abstract MediatorWebConfig getMediatorWebConfig();


    protected String getMediatorWebHost() {
        UrlBuilder util = getMediatorWebUtil();
        return util.getHost();
    }


    /**
     * Lazy and unsynchronized; getMediatorWebConfig is read only on the first call, so later
     * changes to that config do not reach the UrlBuilder.
     */
    protected UrlBuilder getMediatorWebUtil() {
        if (mediatorWebUtil == null) {
            mediatorWebUtil = new UrlBuilder(getApplicationContext(), getMediatorWebConfig());
        }
        return mediatorWebUtil;
    }


    public Uri getMoreAppsUri() {
        UrlBuilder util = getMediatorWebUtil();
        Uri uri = util.getMoreLinkUri();
        return uri;
    }

    protected PullNotificationManager getPullNotificationManager() {
        return this.pullNotificationManager;
    }


    /**
     * Returns twitter url that shall be used to share this application.
     */
    public Uri getViralTwitterUri() {
        String text = getString("viral_twitter_text", "");
        String url = getString("viral_twitter_url", "");
        String hashtags = getString("viral_twitter_hashtags", "");
        Uri uri = Uri.parse("https://twitter.com/intent/tweet")
                .buildUpon()
                .appendQueryParameter("text", text)
                .appendQueryParameter("url", url)
                .appendQueryParameter("hashtags", hashtags)
                .build();
        return uri;
    }


    /**
     * Returns true here; a subclass returning false turns off the banner backend, bead ads and the
     * home icon ad view together.
     */
    public boolean isAdvertisementEnabled() {
        return true;
    }


    protected boolean isBeadAdEnabled() {
        return isAdvertisementEnabled() && BeadFactory.isBeadSdkPresent();
    }


    @Override
    public void onCreate() {
        // The setup steps run once, in this fixed order, so component class redirects are
        // registered before any ad or push setup runs.
        super.onCreate();
        setupComponentClassMap();
        setupBackflip();
        setupAdManager();
        setupHomeIconAdView();
        setupPushNotification();
    }


    public boolean openUriInBrowserApp(Context context, Uri uri) {
        Intent browser = new Intent(Intent.ACTION_VIEW, uri);
        // CATEGORY_BROWSABLE limits the match to activities that declare they can be opened from
        // links.
        browser.addCategory(Intent.CATEGORY_BROWSABLE);
        boolean result = true;
        try {
            context.startActivity(browser);
        } catch (ActivityNotFoundException e) {
            // A missing handler gives false instead of an exception; other exceptions from
            // startActivity still propagate.
            result = false;
        }
        return result;
    }


    public boolean openUrlInBrowserApp(Context context, String url) {
        Uri uri = Uri.parse(url);
        return openUriInBrowserApp(context, uri);
    }

    public void pullNotification(Context context) {
        this.pullNotificationManager.pullNotification(context);
    }


    /**
     * Registers component class mapping to the registry. See {@link ComponentResolver}.
     */
    protected void registerComponentClassMappings(ComponentResolver resolver) {
    }


    /**
     * Setup the advertising manager component. It can be augmented by other
     * components, for example Bead advertisement support.
     */
    protected AdManager setupAdManager() {
        // Null means advertising is off or the banner settings are incomplete; BaseAdAdapter takes
        // its place so the manager always gets a backend.
        AdManagerBackend admodAdManager = getAdManagerBackend();
        if (admodAdManager == null) {
            admodAdManager = new BaseAdAdapter();
        }
        AdManagerBackend backend = admodAdManager;

        Collection beadAdBackends = getBeadAdBackends();
        if (beadAdBackends != null) {
            CompositeAdManager composite;
            // An existing composite has the bead backends appended to it; any other backend is
            // wrapped first, so it is called before the bead backends.
            if (backend instanceof CompositeAdManager) {
                composite = (CompositeAdManager) backend;
            }
            else {
                composite = new CompositeAdManager(new AdManagerBackend[]{backend});
            }
            composite.addAdManagers(beadAdBackends);
            backend = composite;
        }

        AdManager manager = AdManager.getInstance();

        manager.setBackend(backend);
        // Checks the banner or base backend rather than the composite, so native ad support
        // survives wrapping in CompositeAdManager.
        if (admodAdManager instanceof NativeAdBackend) {
            manager.setNativeAdBackend((NativeAdBackend) admodAdManager);
        }
        return manager;
    }


    protected final void setupComponentClassMap() {
        // Manifest mappings are loaded first; the subclass hook then adds its own to the same
        // ComponentResolver singleton.
        setupComponentClassMapWithApplicationManifest();
        registerComponentClassMappings(ComponentResolver.getInstance());
    }


    /**
     * Maps the component classes of the application manifest without any patterns.
     */
    protected void setupComponentClassMapWithApplicationManifest() {
        Pattern[] patterns = {};
        setupComponentClassMapWithApplicationManifest(patterns);
    }


    protected final void setupComponentClassMapWithApplicationManifest(Pattern[] patterns) {
        ComponentResolver registry = ComponentResolver.getInstance();
        try {
            registry.initialize(this.getApplicationContext(), patterns);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged as a warning, and startup continues.
            Log.w(this.getClass().getSimpleName(), e);
        }
    }


    /**
     * Disables the home icon advertisement when advertising is turned off.
     */
    protected void setupHomeIconAdView() {
        if (!isAdvertisementEnabled()) {
            DisabledAdView.setAdvertisementEnabled(false);
        }
    }

    protected boolean setupPushNotification() {
        boolean success = false;
        // A null default together with isEmpty means both a missing resource and an empty string
        // skip initialization and return false.
        String senderId = getString("push_notification_sender_id", null);
        if (!TextUtils.isEmpty(senderId)) {
            PushNotification.initialize(this.getApplicationContext(), senderId);
            success = true;
        }
        return success;
    }
}
