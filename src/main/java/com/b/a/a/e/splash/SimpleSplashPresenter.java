/*
 * Drives one interstitial for the splash scheduler: attaching starts the load and arms the ad
 * timeout, load and show callbacks become scheduler events, and the scheduler calls back to show
 * the ad or finish. A load that cannot start, a failed load and a failed forced show all report
 * the ad absent, which lets the scheduler move on once its phase allows.
 */
package com.b.a.a.e.splash;

import android.app.Activity;

import com.cyrilix.prompt.app.ads.Interstitial;
import com.cyrilix.prompt.app.ads.InterstitialLoadListener;
import com.cyrilix.prompt.app.ads.InterstitialShowListener;

public class SimpleSplashPresenter implements InterstitialLoadListener,
        InterstitialShowListener, SplashPresenter {
    private SplashFinishListener finishListener;
    private Activity activity;
    private Interstitial interstitial;
    private SplashActivityScheduler scheduler;

    private SimpleSplashPresenter() {
    }

    public SimpleSplashPresenter(Activity activity, Interstitial interstitial,
            SplashFinishListener finishListener) {
        this.activity = activity;
        this.interstitial = interstitial;
        this.finishListener = finishListener;
    }

    @Override
    public void presentAdIfAvailable() {
        // Soft attempt: if the ad is not ready or does not show, nothing is reported and the
        // scheduler waits for a later event or the timeout.
        if (interstitial.isReady()) {
            if (interstitial.show(activity, this)) {
                scheduler.onAdPresented();
            }
        }
    }

    @Override
    public void onAdDismissed(Interstitial interstitial) {
        scheduler.onAdDismissed();
    }

    @Override
    public void onSchedulerAttached(SplashActivityScheduler scheduler) {
        this.scheduler = scheduler;

        // A null interstitial or a load that does not start marks the ad absent at once, so no
        // timeout is armed.
        if (interstitial != null && interstitial.load(activity, this)) {
            scheduler.scheduleAdTimeout();
        }
        else {
            scheduler.onAdAbsent();
        }
    }

    @Override
    public void onAdLoaded(Interstitial interstitial) {
        scheduler.onProbablyPrepared();
    }

    @Override
    public void presentAdNow() {
        // Forced attempt at the timeout; any failure becomes Absent so the main activity starts
        // instead.
        if (interstitial.isReady() && interstitial.show(activity, this)) {
            scheduler.onAdPresented();
        }
        else {
            scheduler.onAdAbsent();
        }
    }

    @Override
    public void onAdFailed(Interstitial interstitial) {
        scheduler.onAdAbsent();
    }

    @Override
    public void onAdLeftApplication(Interstitial interstitial) {
    }

    @Override
    public void startMainActivity() {
        finishListener.onFinished();
    }
}
