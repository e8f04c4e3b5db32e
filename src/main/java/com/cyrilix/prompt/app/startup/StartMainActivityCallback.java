/*
 * Called when the splash presenter finishes; it starts the main activity, which also records the
 * launch.
 */
package com.cyrilix.prompt.app.startup;

import com.b.a.a.e.splash.SplashFinishListener;

class StartMainActivityCallback implements SplashFinishListener {
	final AdSplashActivity splashActivity;

	StartMainActivityCallback(AdSplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	@Override
	public void onFinished() {
		splashActivity.startMainActivity();
	}
}
