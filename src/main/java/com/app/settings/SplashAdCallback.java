package com.app.settings;

import com.b.a.a.e.splash.SplashFinishListener;

/**
 * When the splash ad presenter reports it has finished, this starts the main activity from the
 * splash screen.
 */
class SplashAdCallback implements SplashFinishListener {
    final SplashActivity splashActivity;

    SplashAdCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onFinished() {
        this.splashActivity.startMainActivity();
    }
}
