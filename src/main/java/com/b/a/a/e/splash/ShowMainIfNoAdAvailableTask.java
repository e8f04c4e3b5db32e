/*
 * Posted by startTimers at the second delay; from then on the scheduler starts the main activity
 * as soon as the ad state is Absent.
 */
package com.b.a.a.e.splash;

class ShowMainIfNoAdAvailableTask implements Runnable {
    final SplashActivityScheduler scheduler;

    ShowMainIfNoAdAvailableTask(SplashActivityScheduler adPresenter) {
        this.scheduler = adPresenter;
    }

    @Override
    public void run() {
        scheduler.onPhaseChanged(SplashPhase.ShouldStartMainActivityIfNoAdAvailable);
    }
}
