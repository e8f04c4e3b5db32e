/*
 * Continuation for the feature-unlock gate; running it leads on to the tasks that come before the
 * interstitial.
 */
package com.cyrilix.prompt.app.startup;

class UnlockFeaturesRunnable implements Runnable {
	final AdSplashActivity splashActivity;

	UnlockFeaturesRunnable(AdSplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	@Override
	public void run() {
		splashActivity.onFinishUnlockFeatures();
	}
}
