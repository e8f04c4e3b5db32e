/*
 * Shows a Flurry banner in the activity's view with the given ID and ties it to the activity
 * lifecycle: onResume starts a Flurry session and shows the banner, and onPause removes it and
 * ends the session. Showing and hiding do nothing until FlurryManager is ready, meaning the SDK is
 * present and an API key was given to initialize. shownGroups keeps a container from being filled
 * twice between hide calls. An ad that is not ready yet is fetched with a FlurryBannerListener
 * registered for the ad space.
 */
package com.b.a.a.flurrybanner;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cyrilix.core.ads.AdEventInfo;
import com.cyrilix.core.ads.AdEventListener;
import com.cyrilix.core.ads.AdManagerBackend;
import com.cyrilix.core.ads.NativeAdBackend;
import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAds;

import java.util.HashSet;
import java.util.Set;

/**
 * Flurryのバナー広告
 * 
 */
public class FlurryBanner implements AdEventListener, AdManagerBackend, NativeAdBackend {

	private String adSpace;
	/**
	 * Containers that have an ad shown or requested; entries are removed in hide.
	 */
	private Set shownGroups = new HashSet();
	private AdEventInfo listener;
	private int viewId;

	@SuppressWarnings("unused")
	private FlurryBanner() {}

	/**
	 * アドスペースをライフサイクルを自動的に処理する形で広告を表示する
	 * 
	 * @param adSpace アドスペース
	 * @param viewId 広告を入れるビューのID
	 */
	public FlurryBanner(String adSpace, int viewId) {
		this.adSpace = adSpace;
		this.viewId = viewId;
	}

	private FlurryAdSize getAdSize(ViewGroup container) {
		return FlurryAdSize.BANNER_BOTTOM;
	}

	private boolean canShow() {
		// With no AdEventInfo set yet, ads are allowed; once one is set, it decides.
		return listener == null ? true : listener.isAdvertisementEnabled(this);
	}

	private boolean isShown(ViewGroup container) {
		return shownGroups.contains(container);
	}

	private ViewGroup findAdContainer(Activity activity) {
		// Returns null when the view is missing or is not a ViewGroup, and show then does
		// nothing.
		View adView = activity.findViewById(getViewId());
		if(adView instanceof ViewGroup) {
			return (ViewGroup)adView;
		}
		return null;
	}

	public int getViewId() {
		return viewId;
	}

	@Override
	public void onStart(Activity activity) {}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {}

	@Override
	public void show(Activity activity, ViewGroup adContainer) {
		if(adContainer != null && FlurryManager.getInstance().isReady()) {
			if(canShow() && !isShown(adContainer)) {
				// The container is marked before the display or fetch, so a second resume before
				// hide does not request again.
				shownGroups.add(adContainer);
				if(FlurryAds.isAdReady(adSpace)) {
					FlurryAds.displayAd(activity, adSpace, adContainer);
				} else {
					FlurryAdListener listener = new FlurryBannerListener(this, activity, adContainer);
					// Registration replaces any earlier listener for the same ad space.
					FlurryManager.getInstance().registerListener(adSpace, listener);
					FlurryAds.fetchAd(activity, adSpace, adContainer, getAdSize(adContainer));
					// バナーサイズ
				}
			}
		}
	}

	@Override
	public void onEvent(AdEventInfo listener) {
		// The stored AdEventInfo is consulted by canShow on each later show.
		this.listener = listener;
	}

	@Override
	public void onResume(Activity activity) {
		FlurryManager.getInstance().startSession(activity);
		show(activity, findAdContainer(activity));
	}

	@Override
	public void onSaveInstanceState(Activity activity, Bundle outState) {}

	@Override
	public void hide(Activity activity, ViewGroup adContainer) {
		if(adContainer != null && FlurryManager.getInstance().isReady()) {
			FlurryAds.removeAd(activity, adSpace, adContainer);
			// Forgetting the container lets the next show fill it again.
			shownGroups.remove(adContainer);
		}
	}

	@Override
	public void onPause(Activity activity) {
		hide(activity, findAdContainer(activity));
		FlurryManager.getInstance().endSession(activity);
	}

	@Override
	public void pause(Activity activity, ViewGroup adContainer) {}

	@Override
	public void onStop(Activity activity) {}

	@Override
	public void resume(Activity activity, ViewGroup view) {}

	@Override
	public void onDestroy(Activity activity) {}
}
