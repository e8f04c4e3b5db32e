/*
 * Posted by startTimers after the first delay; it advances the scheduler to CanPresentAd, from
 * which a ready ad may be shown.
 */
package com.b.a.a.e.splash;

class CanPresentAdTask implements Runnable {
    final SplashActivityScheduler scheduler;

    CanPresentAdTask(SplashActivityScheduler adPresenter) {
        this.scheduler = adPresenter;
    }

    @Override
    public void run() {
        scheduler.onPhaseChanged(SplashPhase.CanPresentAd);
    }
}
