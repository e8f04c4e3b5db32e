/*
 * Delayed retry for showing the optional ad; it does nothing once the presenter has marked an ad
 * as shown, including through presentAdNow.
 */
package com.b.a.a.e.splash;

class AdRetryTask implements Runnable {
    final SplashAdPresenter presenter;

    AdRetryTask(SplashAdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (!presenter.adShown) {
            presenter.showAdIfReady();
        }
    }
}
