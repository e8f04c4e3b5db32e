/*
 * Drives the ad splash screen as a chain of callbacks. onCreate shows the splash image and starts
 * home-icon tracking, and that runnable starts the scheduler and the feature unlock. Next come the
 * extra tasks, a channel request, SDK setup and finally the presenter that is attached to the
 * scheduler. The presenter shows an interstitial only after the first launch and only when ads are
 * enabled, otherwise it falls back. When it finishes, the main activity starts and the launch is
 * recorded.
 */
package com.cyrilix.prompt.app.startup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrilix.prompt.ResourceStrings;
import com.cyrilix.prompt.app.ads.AdmobInterstitialFactory;
import com.cyrilix.prompt.app.ads.Interstitial;
import com.cyrilix.prompt.app.ads.InterstitialFactory;
import com.cyrilix.prompt.app.ads.NullInterstitialFactory;
import com.b.a.a.e.launcher.AdSdkBuilder;
import com.b.a.a.e.splash.FallbackSplashPresenter;
import com.b.a.a.e.splash.SimpleSplashPresenter;
import com.b.a.a.e.splash.SplashFinishListener;
import com.b.a.a.e.splash.SplashPresenter;
import com.b.a.config.ServiceLocator;
import com.appkit.core.prompt.PromptOptions;

public abstract class AdSplashActivity extends BaseSplashActivity {

	private LaunchRecorder firstLaunchRecorder;

	protected InterstitialFactory buildInterstitialAdFactory() {
		// The ad unit id comes from the string resource admob_interstitial_unit_id_back and
		// defaults to null; a null or empty id yields NullInterstitialFactory.
		String adUnitId = ResourceStrings.getStringOrDefault(this,
				"admob_interstitial_unit_id_back", null);
		return (!TextUtils.isEmpty(adUnitId)) ? new AdmobInterstitialFactory(
				adUnitId) : new NullInterstitialFactory();
	}

	protected SplashPresenter buildSplashAdPresenter() {
		SplashPresenter presenter;
		SplashFinishListener l = new StartMainActivityCallback(this);
		if (!shouldPresentAdvertisement()) {
			presenter = new FallbackSplashPresenter(l);
		} else {
			InterstitialFactory factory = buildInterstitialAdFactory();
			Interstitial instance = factory.create();
			// A factory may return null, as NullInterstitialFactory always does, so this case also
			// uses the fallback presenter.
			if (instance == null) {
				presenter = new FallbackSplashPresenter(l);
			} else {
				presenter = new SimpleSplashPresenter(this, instance, l);
			}
		}
		return presenter;
	}

	protected PromptOptions getFeaturesUnlockRequestOptions() {
		return null;
	}

	protected LaunchRecorder getFirstLaunchRecorder() {
		// The recorder is created on first use and then reused, so isFirstLaunch and recordLaunch
		// work on the same instance.
		if (firstLaunchRecorder == null) {
			firstLaunchRecorder = newFirstLauchRecorder();
		}
		return firstLaunchRecorder;
	}

	protected String getHomeIconAppId() {
		return null;
	}

	protected boolean isAdvertisementEnabled() {
		return true;
	}

	protected boolean isFirstLaunch() {
		return getFirstLaunchRecorder().isFirstLaunch();
	}

	protected LaunchRecorder newFirstLauchRecorder() {
		return new SharedPreferencesLaunchRecorder(this);
	}

	protected abstract Intent newIntentToStartMainActivity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContextViewWithSplashImage();
		startOpenXTracking();
	}

	protected void onFinishOpenXTracking() {
		// The scheduler starts before the unlock because presenter assignment later in the chain
		// attaches to it and needs it to be non-null.
		startSplashActivityScheduler();
		onStartSplashActivityScheduler();
	}

	protected void onFinishUnlockFeatures() {
		Runnable r = new ShowInterstitialRunnable(this);
		performExtraTasksBeforeInterstitialAd(r);
	}

	protected void onStartMainActivity() {
	}

	protected void onStartSplashActivityScheduler() {
		unlockFeatures();
	}

	protected void performExtraSetupForSGInterstitial(AdSdkBuilder builder) {
	}

	/**
	 * Overrides can do work before the interstitial, but they must call continuation.run or the
	 * chain stops here.
	 */
	protected void performExtraTasksBeforeInterstitialAd(Runnable continuation) {
		continuation.run();
	}

	protected void prepareAndShowInterstitalOrJustWait() {
		setupSGInterstitial(new AssignPresenterRunnable(this));
	}

	protected void setupSGInterstitial(Runnable continuation) {
		ServiceLocator.getDelegate().requestChannel(this,
				new SetupCallback(this, continuation));
	}

	protected boolean shouldPresentAdvertisement() {
		// The first launch never shows an ad, because the flag is set only in startMainActivity
		// once the splash has finished.
		return !isFirstLaunch() && isAdvertisementEnabled();
	}

	public void startMainActivity() {
		startMainActivity(newIntentToStartMainActivity());
		// Recording happens after the main activity starts, so an interrupted splash still counts
		// as a first launch next time.
		getFirstLaunchRecorder().recordLaunch();
		onStartMainActivity();
	}

	protected void startOpenXTracking() {
		track(getHomeIconAppId(), new OpenXTrackingRunnable(this));
	}

	protected void unlockFeatures() {
		unlockFeatures(getFeaturesUnlockRequestOptions(),
				new UnlockFeaturesRunnable(this));
	}
}
