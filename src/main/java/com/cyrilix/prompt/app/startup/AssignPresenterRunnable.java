package com.cyrilix.prompt.app.startup;

class AssignPresenterRunnable implements Runnable {
	final AdSplashActivity splashActivity;

	AssignPresenterRunnable(AdSplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	@Override
	public void run() {
		SplashAdPresenterAssigner assigner = splashActivity
				.getSplashAdPresenterAssigner();
		assigner.assignPresenter(splashActivity.buildSplashAdPresenter());
	}
}
