/*
 * Receives the requested channel, builds the ad SDK, lets the activity add setup for that channel
 * and then runs the continuation.
 */
package com.cyrilix.prompt.app.startup;

import com.b.a.a.e.launcher.AdSdkBuilder;
import com.b.a.config.ConfigCallback;

class SetupCallback implements ConfigCallback {
	final AdSplashActivity splashActivity;
	final Runnable continuation;

	SetupCallback(AdSplashActivity splashActivity, Runnable continuation) {
		this.splashActivity = splashActivity;
		this.continuation = continuation;
	}

	@Override
	public void onResult(String channel) {
		AdSdkBuilder builder = splashActivity.setupSGInterstitial();
		splashActivity.performExtraSetupForSGInterstitial(builder
				.withChannel(channel));
		// Running the continuation last keeps presenter assignment after the SDK setup.
		continuation.run();
	}
}
