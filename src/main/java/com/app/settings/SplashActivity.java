/*
 * Extends the ad splash screen with the app's own setup. Before the interstitial it prepares
 * either in-app billing or v2 points, or marks points Unused. The given runnable continues startup
 * only when that path ends: the callback classes of this package set pointManagerStatus and then
 * run it. When an alternate package id from resources is not empty, it replaces the app id for the
 * home icon, the feature unlock prompt and the interstitial builder. Starting the main activity
 * kicks the periodic download and registers video handlers.
 */
package com.app.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.melvinor.ids.StringIds;
import com.cyrilix.prompt.AcceptLogStore;
import com.cyrilix.prompt.bead.BeadFactory;
import com.cyrilix.prompt.app.startup.AdSplashActivity;
import com.b.a.a.e.launcher.AdSdkBuilder;
import com.b.a.a.e.splash.SplashAdPresenter;
import com.b.a.a.e.splash.SplashPresenter;
import com.b.a.billing.InAppBillingHelper;
import com.b.a.inventory.PeriodicKicker;
import com.b.a.inventory.PointManagerImpl;
import com.b.a.inventory.PointStore;
import com.b.a.videoresolve.DailymotionHandler;
import com.b.a.videoresolve.HandlerRegistry;
import com.b.a.videoresolve.MediaHandler;
import com.b.a.videoresolve.VimeoHandler;
import com.b.a.videoresolve.YouTubeResolver;
import com.appkit.core.prompt.PromptOptions;

public class SplashActivity extends AdSplashActivity {
    private static final String TAG = "SplashActivity";
    private PromptOptions featuresUnlockOptions;
    /**
     * Set to NotReady when a setup path starts, and to Ready or Unused when it ends; the package
     * callbacks write it directly.
     */
    PointManagerStatus pointManagerStatus;
    private YouTubeResolver youtubeHandler;

    @Override
    protected boolean isAdvertisementEnabled() {
        return getSGApplication().isAdvertisementEnabled();
    }

    public String getAltPackageId() {
        // An empty resource string is turned into null, so getHomeIconAppId needs only a null
        // check.
        String id = getString(StringIds.alt_package_id);
        return TextUtils.isEmpty(id) ? null : id;
    }

    private BaseApplication getSGApplication() {
        return (BaseApplication) getApplication();
    }

    @Override
    protected String getHomeIconAppId() {
        String id = getAltPackageId();
        if (id == null) {
            return super.getHomeIconAppId();
        }
        return id;
    }

    @Override
    protected PromptOptions getFeaturesUnlockRequestOptions() {
        // The options are built once and then cached. With no alternate id nothing is cached, so
        // each request repeats the super call.
        if (this.featuresUnlockOptions != null) {
            return this.featuresUnlockOptions;
        }
        String id = getAltPackageId();
        if (TextUtils.isEmpty(id)) {
            return super.getFeaturesUnlockRequestOptions();
        }
        this.featuresUnlockOptions = new PromptOptions().withPackageId(id);
        return this.featuresUnlockOptions;
    }

    @Override
    protected void performExtraSetupForSGInterstitial(AdSdkBuilder builder) {
        String altPackageId = getAltPackageId();
        if (!TextUtils.isEmpty(altPackageId)) {
            builder.withAppId(altPackageId);
        }
    }

    @Override
    protected void performExtraTasksBeforeInterstitialAd(Runnable runnable) {
        // Billing takes precedence: when both billing and v2 are supported, only billing setup
        // runs.
        if (getSGApplication().shouldSupportInAppBilling()) {
            setupForIAP(runnable);
        } else if (getSGApplication().shouldSupportPointSystemV2()) {
            setupForPointv2(runnable);
        } else {
            this.pointManagerStatus = PointManagerStatus.Unused;
            runnable.run();
        }
    }

    protected void setupForIAP(Runnable runnable) {
        // Billing setup and the points fetch start together; only the points path continues
        // the startup, so that the onDone passed in runs once.
        this.pointManagerStatus = PointManagerStatus.NotReady;
        BaseApplication app = getSGApplication();
        InAppBillingHelper billingManager = app.getBillingManager();
        // When billing is already set up, no setup call is made and the points fetch below runs on
        // its own.
        if (!billingManager.isSetupDone()) {
            billingManager.startSetup(new BillingSetupRunnable(this, billingManager, new Runnable() {
                @Override
                public void run() {
                }
            }));
        }
        // The cast throws ClassCastException unless the v1 manager is a PointManagerImpl; the uid
        // callback needs its executor.
        PointManagerImpl pointManager = (PointManagerImpl) app.getPointManagerV1();
        pointManager.fetchPoints(getSGApplication().getGoogleAccount(), new PointManagerUidCallback(this, runnable, pointManager, billingManager));
    }

    final void onPointManagerSetupError(String message, Runnable runnable) {
        // The dialog cannot be cancelled, so the only way out is the OK button. Its listener marks
        // the status Ready and continues startup.
        new AlertDialog.Builder(this).setMessage("Point Manager Error: " + message).setCancelable(false).setPositiveButton(StringIds.ok, new SetupErrorDialogListener(this, runnable)).show();
    }

    final void pullPurchases(PointStore pointStore, Runnable runnable) {
        pointStore.restore(new PointsPullCallback(this, runnable));
    }

    protected void setupForPointv2(Runnable runnable) {
        this.pointManagerStatus = PointManagerStatus.NotReady;
        BaseApplication app = getSGApplication();
        app.setupPointManagerV2(new PointManagerV2SetupCallback(this, runnable, app));
    }

    @Override
    protected Intent newIntentToStartMainActivity() {
        return newIntentToStartMainActivity(getMainActivityClass());
    }

    private Class getMainActivityClass() {
        // Picks TopActivity or BrowserActivity by the application flag, each passed through
        // ComponentResolver.mapActivity.
        return getSGApplication().shouldUseSillyTopActivity() ? ComponentResolver.mapActivity(TopActivity.class) : ComponentResolver.mapActivity(BrowserActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isAdvertisementEnabled()) {
            // The splash bead is requested before super.onCreate runs, and only when ads are
            // enabled.
            BeadFactory.getOptionalAdapter().requestBead("splash", this, getString(StringIds.bead_sid_splash));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStartMainActivity() {
        // The accept log flag is read once here and passed to the YouTube fetcher factory.
        boolean acceptLogFlag = new AcceptLogStore(this).isFlagSet();
        if (getSGApplication().shouldSupportInAppBilling()) {
            PeriodicKicker kicker = getSGApplication().getPeriodicKickerForDownloadCumulatives();
            // The kicker may be null. When it exists, it is kicked once at once and then started.
            if (kicker != null) {
                kicker.kickNow();
                kicker.start();
            }
        }
        FetcherRegistry.getInstance().registerFactory(new YoutubeFetcherFactory(acceptLogFlag));
        HandlerRegistry.getInstance().register(new DailymotionHandler());
        HandlerRegistry.getInstance().register(new VimeoHandler());
    }

    @Override
    protected SplashPresenter buildSplashAdPresenter() {
        // Without an ad to present, or with beads off for the locale, the default presenter is
        // used. Otherwise a bead splash presenter is built on the app's interstitial, and its
        // finish starts the main activity.
        if (!shouldPresentAdvertisement() || !getSGApplication().isBeadEnabledForCurrentLocale()) {
            return super.buildSplashAdPresenter();
        }
        boolean isInPriority = getSGApplication().hasBeadHigherPriority();
        return new SplashAdPresenter(this, super.buildInterstitialAdFactory().create(), "splash", isInPriority, new SplashAdCallback(this));
    }

    public MediaHandler getYouTubeHandler() {
        // A YouTubeResolver is created lazily, only while no "youtube" handler is registered. The
        // check inside synchronized keeps two threads from each creating one.
        if (HandlerRegistry.getInstance().findHandler("youtube") == null) {
            synchronized (this) {
                if (this.youtubeHandler == null) {
                    this.youtubeHandler = new YouTubeResolver();
                }
            }
        }
        return this.youtubeHandler;
    }
}
