/*
 * Presenter for when no ad exists: it reports the ad absent when attached and on any forced
 * attempt, so the scheduler starts the main activity once the no-ad deadline is reached.
 */
package com.b.a.a.e.splash;

public class FallbackSplashPresenter implements SplashPresenter {
    private SplashActivityScheduler scheduler;
    private SplashFinishListener finishListener;

    private FallbackSplashPresenter() {
    }

    public FallbackSplashPresenter(SplashFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public void presentAdIfAvailable() {
    }

    @Override
    public void onSchedulerAttached(SplashActivityScheduler scheduler) {
        this.scheduler = scheduler;
        scheduler.onAdAbsent();
    }

    @Override
    public void presentAdNow() {
        scheduler.onAdAbsent();
    }

    @Override
    public void startMainActivity() {
        finishListener.onFinished();
    }
}
