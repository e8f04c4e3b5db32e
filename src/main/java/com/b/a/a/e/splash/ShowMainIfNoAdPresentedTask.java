/*
 * Posted when an ad is requested, at the ad timeout; it forces a show attempt or, if the ad is
 * absent, starts the main activity.
 */
package com.b.a.a.e.splash;

class ShowMainIfNoAdPresentedTask implements Runnable {
    final SplashActivityScheduler scheduler;

    ShowMainIfNoAdPresentedTask(SplashActivityScheduler adPresenter) {
        this.scheduler = adPresenter;
    }

    @Override
    public void run() {
        scheduler.onPhaseChanged(SplashPhase.ShouldStartMainActivityIfNoAdPresented);
    }
}
