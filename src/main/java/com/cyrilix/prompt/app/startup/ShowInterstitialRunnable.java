/*
 * Continuation for performExtraTasksBeforeInterstitialAd; running it moves the chain on to channel
 * setup and presenter assignment.
 */
package com.cyrilix.prompt.app.startup;

class ShowInterstitialRunnable implements Runnable {
	final AdSplashActivity splashActivity;

	ShowInterstitialRunnable(AdSplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	@Override
	public void run() {
		splashActivity.prepareAndShowInterstitalOrJustWait();
	}
}
