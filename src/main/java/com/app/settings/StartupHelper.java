/*
 * Runs the startup work of a BaseActivity. It tracks the launch, grants the launch bonus and
 * checks for updates. When ads are enabled it also pulls notifications, requests the exit and
 * optional beads, and prepares the exit interstitial through ExitGuard. The interstitial source is
 * AdMob or Flurry, wrapped as an AdSource and paired with AdSessionFactory in an order set by the
 * application. tryShowInterstitial later re-runs that setup for this activity and asks ExitGuard
 * to handle the exit.
 */
package com.app.settings;

import android.text.TextUtils;

import com.app.settings.ads.AdColonyHelper;
import com.app.settings.ads.PointsAds;
import com.app.settings.points.PointRewardDialogs;
import com.b.a.a.exitguard.AdSource;
import com.b.a.a.exitguard.ExitGuard;
import com.b.a.a.exitguard.WrappedAdSource;
import com.cyrilix.prompt.app.ads.AdmobInterstitialFactory;
import com.cyrilix.prompt.app.ads.FlurryInterstitialFactory;
import com.cyrilix.prompt.app.ads.InterstitialFactory;
import com.b.a.a.flurrybanner.AdSpaceNames;
import com.cyrilix.prompt.bead.BeadFactory;
import com.melvinor.ids.StringIds;

public class StartupHelper {
	BaseActivity activity;
	
	@SuppressWarnings("unused")
	private StartupHelper() {
	}
	
	public StartupHelper(BaseActivity activity) {
		this.activity = activity;
	}
	
	private String getString(int id) {
		return activity.getString(id);
	}
	
	private BaseApplication getApp() {
		return (BaseApplication)activity.getApplication();
	}
	
	/**
	 * The listener gets this same PointRewardDialogs instance, so a selected item shows the
	 * launch-bonus dialog from that object.
	 */
	private void grantLaunchBonus() {
		PointRewardDialogs rewardDialogs = new PointRewardDialogs(getApp());
		rewardDialogs.grantLaunchBonus(new LaunchBonusListener(this, rewardDialogs));
	}

	private void startBeadTracking() {
		BeadFactory.getExitAdapter().requestExitBead(activity,
												getString(StringIds.bead_sid_exit));
		BeadFactory.getOptionalAdapter().requestBead("dl", activity,
													getString(StringIds.bead_sid_optional));
	}
	
	private void loadInterstitialAd() {
		AdSource advSource = createAdSource();

		AdSessionFactory sessionFactory = new AdSessionFactory(this);
		// The two sources are passed in swapped order depending on hasBeadHigherPriority, so the
		// bead session is the first argument only when the app says so.
		if (getApp().hasBeadHigherPriority()) {
			ExitGuard.getInstance().setup(activity, sessionFactory, advSource);
		} else {
			ExitGuard.getInstance().setup(activity, advSource, sessionFactory);
		}
		// preload runs after setup, so it works with the sources just set.
		ExitGuard.getInstance().preload();
	}
	
	private AdSource createAdSource() {
		String admobUnitId = getString(StringIds.admob_interstitial_unit_id_exit);
		String flurrySpaceId = AdSpaceNames.getExitAdSpace(activity);
		
		InterstitialFactory advFactory;
		// AdMob is used unless its unit id is empty while a Flurry space exists. Id set: AdMob. Id
		// empty and space set: Flurry. Both empty: AdMob with the empty id.
		if (!TextUtils.isEmpty(admobUnitId) || TextUtils.isEmpty(flurrySpaceId)) {
			advFactory = new AdmobInterstitialFactory(admobUnitId);
		} else {
			advFactory = new FlurryInterstitialFactory(flurrySpaceId);
		}
		
		AdSource advSource = new WrappedAdSource(advFactory);
		return advSource;
	}
	
	/**
	 * Runs even with ads disabled, as the last step of start.
	 */
	private void initTracking() {
		PointsAds.showAdUnavailable(getApp());
		
		AdColonyHelper.configure(this.activity, PointsAds.getInstance().getRewardHandler());
	}
	
	/**
	 * Notifications are pulled only with ads enabled, and only after the update check.
	 */
	public void start() {
		activity.trackPageView("/onCreate", false);
		
		grantLaunchBonus();

		getApp().checkForUpdate(activity);
		if (getApp().isAdvertisementEnabled()) {
			getApp().pullNotification(activity);
		}
		
		if (getApp().isAdvertisementEnabled()) {
			startBeadTracking();
			loadInterstitialAd();
		}
		
		initTracking();
	}
	
	public boolean tryShowInterstitial() {
		boolean result;
		if (!getApp().isAdvertisementEnabled()) {
			result = false;	// nothing to do in adless mode
		} else {
			// Set up again for this activity, since a later screen's start takes the guard over;
			// preloaded ads are kept.
			loadInterstitialAd();
			// handleExit gets null here. This branch reports true whenever ads are enabled,
			// whatever handleExit does.
			ExitGuard.getInstance().handleExit(null);
			result = true;
		}
		return result;
	}
}
