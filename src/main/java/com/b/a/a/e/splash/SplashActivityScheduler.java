/*
 * Decides when a splash screen shows an interstitial and when it hands over to the main activity,
 * by combining a time-driven phase with an ad state reported by the presenter. Handler tasks move
 * the phase forward, presenter callbacks set the ad state, and each change runs checkState, which
 * starts the main activity, forces a show or tries a soft show. startTimers must run before
 * attachPresenter, because a presenter that requests an ad calls scheduleAdTimeout, which needs
 * the handler.
 */
package com.b.a.a.e.splash;

import android.os.Handler;
import android.util.Log;

public class SplashActivityScheduler {
    private int canPresentDelayMs;
    private int mainActivityDelayMs;
    private int adTimeoutMs;
    private SplashPhase phase = SplashPhase.ShowSplashImage;
    private SplashPresenter presenter;
    private AdState adState = AdState.Unknown;
    private Runnable canPresentTask = new CanPresentAdTask(this);
    private Runnable noAdAvailableTask = new ShowMainIfNoAdAvailableTask(this);
    private Runnable adTimeoutTask = new ShowMainIfNoAdPresentedTask(this);
    private Handler handler;

    public SplashActivityScheduler() {
        // Defaults: an ad may show after 1 s, the main activity may start without an ad after 2 s,
        // and a requested ad is forced or given up 5 s after it was requested.
        this(1000, 2000, 5000);
    }

    public SplashActivityScheduler(int canPresentDelayMs, int mainActivityDelayMs, int adTimeoutMs) {
        this.canPresentDelayMs = canPresentDelayMs;
        this.mainActivityDelayMs = mainActivityDelayMs;
        this.adTimeoutMs = adTimeoutMs;
    }

    private void checkState() {
        final String TAG = "SplashActivityScheduler";
        Log.d(TAG, "check " + phase + " " + adState);

        // Once the main activity is started nothing else happens, so late ad callbacks or timers
        // cannot start it twice.
        if (phase == SplashPhase.MainActivityStarted) {
            // nothing
        }
        else if (canStartMainActivity() && presenter != null) {
            Log.d(TAG, "startMainActivity");
            phase = SplashPhase.MainActivityStarted;
            presenter.startMainActivity();
        }
        else if (canPresentAdNow() && presenter != null) {
            Log.d(TAG, "presentInterstitialAdRightNow");
            presenter.presentAdNow();
        }
        else if (canPresentAdIfAvailable() && presenter != null) {
            Log.d(TAG, "presentInterstitialAdIfAvailable");
            presenter.presentAdIfAvailable();
        }
    }

    /**
     * True after a dismissed ad at any phase, or with no ad once the no-ad or timeout phase is
     * reached; for example Absent during ShowSplashImage waits for the no-ad task.
     */
    private boolean canStartMainActivity() {
        boolean result = false;

        switch (adState) {
            case Dismissed:
                result = true;
                break;
            case Absent:
                if (phase == SplashPhase.ShouldStartMainActivityIfNoAdAvailable
                        || phase == SplashPhase.ShouldStartMainActivityIfNoAdPresented) {
                    result = true;
                }
                break;
        }

        return result;
    }

    /**
     * Forcing happens only at the timeout phase while the ad is still Unknown, Requested or
     * ProbablyPrepared.
     */
    private boolean canPresentAdNow() {
        boolean result = false;
        switch (adState) {
            case Dismissed:
            case Presented:
            case Absent:
                break;
            default:
                if (phase == SplashPhase.ShouldStartMainActivityIfNoAdPresented) {
                    result = true;
                }
                break;
        }
        return result;
    }

    /**
     * Soft tries are allowed from CanPresentAd on for the same pending states, so with the
     * defaults a ready ad can show from 1 s until the timeout.
     */
    private boolean canPresentAdIfAvailable() {
        boolean result = false;
        switch (adState) {
            case Dismissed:
            case Presented:
            case Absent:
                break;
            default:
                if (phase != SplashPhase.ShowSplashImage) {
                    result = true;
                }
                break;
        }
        return result;
    }

    public void onAdAbsent() {
        adState = AdState.Absent;
        checkState();
    }

    protected void onPhaseChanged(SplashPhase phase) {
        // Phases only move forward: an older phase arriving late, such as CanPresentAd after a
        // longer first delay than the second, is ignored, but the state is still rechecked.
        if (this.phase.ordinal() < phase.ordinal()) {
            Log.d("SplashActivityScheduler", "onNewPhase " + phase);
            this.phase = phase;
            checkState();
        }
        else {
            checkState();
        }
    }

    public void attachPresenter(SplashPresenter presenter) {

        // Attaching the same presenter again does nothing; a different one throws.
        if (this.presenter != null) {
            if (this.presenter != presenter) {
                throw new IllegalStateException("adPresenter cannot be modified once assigned");
            }
        }
        else {
            this.presenter = presenter;
            presenter.onSchedulerAttached(this);
            checkState();
        }
    }

    public void scheduleAdTimeout() {
        handler.postDelayed(adTimeoutTask, adTimeoutMs);
        // Sets Requested without running checkState; the timeout task is what later moves the
        // phase on.
        adState = AdState.Requested;
    }

    public void onProbablyPrepared() {
        adState = AdState.ProbablyPrepared;
        checkState();
    }

    public void onAdPresented() {
        adState = AdState.Presented;
        checkState();
    }

    public void onAdDismissed() {
        adState = AdState.Dismissed;
        checkState();
    }

    public void startTimers() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread with a
        // Looper, and all posted tasks run there.
        handler = new Handler();
        handler.postDelayed(canPresentTask, canPresentDelayMs);
        handler.postDelayed(noAdAvailableTask, mainActivityDelayMs);
    }
}
