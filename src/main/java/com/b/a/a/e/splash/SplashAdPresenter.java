/*
 * Splash presenter working with two ad sources: an Interstitial and an optional ad looked up by
 * adId through the adapter from BeadFactory. autoStart picks which source is tried first; soft
 * attempts use only that source, while the forced attempt at the timeout falls back to the other.
 * An optional ad that exists but fails to show is retried every second until some ad has been
 * shown, and the adShown flag shared with AdRetryTask stops those retries.
 */
package com.b.a.a.e.splash;

import android.app.Activity;
import android.os.Handler;

import com.cyrilix.prompt.bead.BeadFactory;
import com.cyrilix.prompt.bead.OptionalBeadAdapter;
import com.cyrilix.prompt.app.ads.Interstitial;
import com.cyrilix.prompt.app.ads.InterstitialLoadListener;
import com.cyrilix.prompt.app.ads.InterstitialShowListener;

public class SplashAdPresenter implements InterstitialLoadListener, InterstitialShowListener, SplashPresenter {
    SplashActivityScheduler scheduler;
    /**
     * Set once any show succeeds or presentAdNow starts; read by AdRetryTask and scheduleRetry to
     * stop further retries.
     */
    boolean adShown;
    private Activity activity;
    private Interstitial interstitial;
    private String adId;
    private boolean autoStart;
    private SplashFinishListener finishListener;
    private Handler handler;

    private SplashAdPresenter() {
    }

    public SplashAdPresenter(Activity activity, Interstitial interstitial, String optionalAdUnitId,
            boolean startAsap, SplashFinishListener finishListener) {
        this.activity = activity;
        this.interstitial = interstitial;
        this.adId = optionalAdUnitId;
        this.autoStart = startAsap;
        this.finishListener = finishListener;
    }

    private OptionalBeadAdapter getAdManager() {
        return BeadFactory.getOptionalAdapter();
    }

    private boolean isAdAvailable() {
        return (getAdManager().getBead(adId) != null);
    }

    /**
     * No optional ad returns false with no retry; an ad that exists but fails to show schedules a
     * retry 1 s later.
     */
    final boolean showAdIfReady() {
        if (!isAdAvailable()) {
            return false;
        }
        boolean result = getAdManager()
                .showOptionalBead(adId, activity, new AdDismissTask(this));
        if (result) {
            onAdShown();
        }
        else {
            scheduleRetry();
        }
        return result;
    }

    private boolean showInterstitialIfReady() {
        if (interstitial != null && interstitial.isReady()) {
            if (interstitial.show(activity, this)) {
                onAdShown();
                return true;
            }
        }
        return false;
    }

    private void onAdShown() {
        markShown();
        scheduler.onAdPresented();
    }

    private void scheduleRetry() {
        if (!adShown) {
            // Uses the handler created in onSchedulerAttached.
            handler.postDelayed(new AdRetryTask(this), 1000);
        }
    }

    private void markShown() {
        adShown = true;
    }

    @Override
    public void presentAdIfAvailable() {
        if (autoStart) {
            showAdIfReady();
        }
        else {
            showInterstitialIfReady();
        }
    }

    @Override
    public void onAdDismissed(Interstitial interstitial) {
        scheduler.onAdDismissed();
    }

    @Override
    public void onSchedulerAttached(SplashActivityScheduler scheduler) {
        this.scheduler = scheduler;
        handler = new Handler();
        boolean adWillBeLoaded = false;

        if (interstitial != null && interstitial.load(activity, this)) {
            adWillBeLoaded = true;
        }

        // an already available ad counts as expected even if no interstitial is loading
        boolean noAdExpected = !adWillBeLoaded;
        if (isAdAvailable()) {
            scheduler.onProbablyPrepared();
            noAdExpected = false;
        }

        if (noAdExpected) {
            scheduler.onAdAbsent();
        }
        else {
            // scheduleAdTimeout sets Requested after any onProbablyPrepared above, which
            // checkState treats the same as ProbablyPrepared.
            scheduler.scheduleAdTimeout();
        }
    }

    @Override
    public void onAdLoaded(Interstitial interstitial) {
        // With autoStart and an optional ad present, the interstitial's load is not reported,
        // since the optional ad is tried first.
        if (!autoStart || !isAdAvailable()) {
            scheduler.onProbablyPrepared();
        }
    }

    @Override
    public void presentAdNow() {
        // Marked before trying so a pending AdRetryTask stops and this attempt schedules no
        // further retry.
        markShown();
        boolean result;

        if (autoStart) {
            result = showAdIfReady();
            if (!result) {
                result = showInterstitialIfReady();
            }
        }
        else {
            result = showInterstitialIfReady();
            if (!result) {
                result = showAdIfReady();
            }
        }

        // Neither source showed, so the ad is absent and, at the timeout phase, the main activity
        // starts.
        if (!result) {
            scheduler.onAdAbsent();
        }
    }

    @Override
    public void onAdFailed(Interstitial interstitial) {
        // An interstitial failure counts as absent only when no optional ad is there to fall back
        // on.
        if (!isAdAvailable()) {
            scheduler.onAdAbsent();
        }
    }

    @Override
    public void onAdLeftApplication(Interstitial interstitial) {
    }

    @Override
    public void startMainActivity() {
        finishListener.onFinished();
    }
}
