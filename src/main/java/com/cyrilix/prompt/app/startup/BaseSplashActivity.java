/*
 * Supplies the startup pieces that AdSplashActivity chains together: the splash view, home-icon
 * tracking, a feature-unlock gate, a three-timer scheduler, an ad SDK builder and the switch to
 * the main activity. The tracking runner is kept in a field so that onStart can resume its pending
 * work whenever the activity comes back. The scheduler can be started only once, and the presenter
 * assigner created in onCreate reads it later.
 */
package com.cyrilix.prompt.app.startup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.b.a.a.e.launcher.AdGate;
import com.b.a.a.e.launcher.AdSdkBuilder;
import com.b.a.a.e.launcher.DeferredAdRunner;
import com.b.a.a.e.launcher.HomeIconLauncher;
import com.b.a.a.e.launcher.SplashViewBuilder;
import com.b.a.a.e.launcher.TrackListener;
import com.b.a.a.e.splash.SplashActivityScheduler;
import com.appkit.core.prompt.PromptOptions;

public class BaseSplashActivity extends Activity implements TrackListener {
	private SplashActivityScheduler scheduler;
	private SplashAdPresenterAssigner splashAdPresenterAssigner;
	private DeferredAdRunner openXTrackerRunner;

	public SplashActivityScheduler getSplashActivityScheduler() {
		return scheduler;
	}

	protected SplashAdPresenterAssigner getSplashAdPresenterAssigner() {
		return splashAdPresenterAssigner;
	}

	/**
	 * create @Intent to start main activity given its type
	 */
	protected Intent newIntentToStartMainActivity(Class<?> className) {
		return new Intent(this, className);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		// Created in onCreate so it already exists when any later continuation in the startup
		// chain asks for it.
		splashAdPresenterAssigner = new SplashAdPresenterAssigner(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (openXTrackerRunner != null) {
			// The runner is null until track has run; afterwards each onStart lets deferred
			// tracking continue.
			openXTrackerRunner.runPending();
		}
	}

	@Override
	public void onTrack() {
		// The splash stays while the home icon is open; the chain goes on in onStart.
	}

	protected void overridePendingTransitionForMainActivity() {
		// Passing zero for both animations disables the transition into the main activity.
		overridePendingTransition(0,0);
	}

	protected void setContextViewWithSplashImage() {
		// present splash view
		SplashViewBuilder splashViewBuilder = new SplashViewBuilder(this);
		setContentView(splashViewBuilder.getView());
	}

	protected AdSdkBuilder setupSGInterstitial() {
		return new AdSdkBuilder(this).build();
	}

	public void startMainActivity(Intent intent) {
		startActivity(intent);
		// finish removes the splash from the back stack, so pressing back in the main activity
		// does not return to it.
		finish();
		overridePendingTransitionForMainActivity();
	}

	public void startMainActivity(Class<?> className) {
		startMainActivity(newIntentToStartMainActivity(className));
	}

	protected void startSplashActivityScheduler() {
		SplashActivityScheduler scheduler = new SplashActivityScheduler(1000,
				2000, 5000);
		startSplashActivityScheduler(scheduler);
	}

	protected void startSplashActivityScheduler(
			SplashActivityScheduler scheduler) {
		// A second start throws, so the running scheduler and its timers are never replaced.
		if (this.scheduler != null) {
			throw new IllegalStateException("already started");
		}
		this.scheduler = scheduler;
		scheduler.startTimers();
	}

	protected boolean track(String homeIconAppId, Runnable continuation) {
		// A null or empty id uses the launcher's constructor that takes no app id.
		HomeIconLauncher launcher = (!TextUtils.isEmpty(homeIconAppId)) ? new HomeIconLauncher(
				this, homeIconAppId) : new HomeIconLauncher(this);
		openXTrackerRunner = new DeferredAdRunner(launcher);
		boolean result = openXTrackerRunner.startAd(this, continuation);
		return result;
	}

	protected boolean unlockFeatures(PromptOptions options,
			Runnable continuation) {
		return AdGate.showAdOrRun(this, options, continuation);
	}

}
