/*
 * Passed as the dismiss callback when an optional ad is shown; it tells the presenter's scheduler
 * the ad was dismissed.
 */
package com.b.a.a.e.splash;

class AdDismissTask implements Runnable {
    final SplashAdPresenter presenter;

    AdDismissTask(SplashAdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.scheduler.onAdDismissed();
    }
}
