package com.cyrilix.prompt.app.startup;

/**
 * Runs when home-icon tracking finishes and moves the splash chain on to starting the scheduler.
 */
class OpenXTrackingRunnable implements Runnable {
	final AdSplashActivity splashActivity;

	OpenXTrackingRunnable(AdSplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	@Override
	public void run() {
		splashActivity.onFinishOpenXTracking();
	}
}
