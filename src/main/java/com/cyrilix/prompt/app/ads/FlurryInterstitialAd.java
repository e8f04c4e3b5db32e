/*
 * Implements Interstitial on a FlurryAdSpace that it shares with other instances. load claims the
 * space, stores the listener and fetches a fullscreen ad, and show displays it once Flurry reports
 * it ready. FlurryAdListenerAdapter reads the two listener fields directly.
 */
package com.cyrilix.prompt.app.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAds;
import com.b.a.a.flurrybanner.FlurryManager;

public class FlurryInterstitialAd implements Interstitial {
	private FlurryAdSpace adSpace;

	InterstitialLoadListener loadListener;
	InterstitialShowListener showListener;

	private String getSpaceName() {
		return adSpace.getAdSpaceName();
	}

	private FlurryInterstitialAd() {
	}

	// NOTE: the built instance is assumed to be in valid status
	// without any validations
	FlurryInterstitialAd(FlurryAdSpace adSpace) {
		this.adSpace = adSpace;
	}

	/**
	 * No request is tracked here, so there is nothing to stop.
	 */
	@Override
	public void cancel() {
	}

	@Override
	public boolean load(Activity activity, InterstitialLoadListener listener) {
		// Returns false without claiming the space when the manager isn't ready or the space name
		// is null or empty.
		if (!FlurryManager.getInstance().isReady()||TextUtils.isEmpty(getSpaceName())) {
			return false;
		}
		// Claiming the space before fetching routes its events to this instance and replaces any
		// earlier interstitial on the same space.
		adSpace.setAdapter(this);
		this.loadListener = listener;
		FrameLayout adForm = new FrameLayout(activity);
		FlurryAds.fetchAd(activity, getSpaceName(), adForm,
				FlurryAdSize.FULLSCREEN);
		return true;
	}

	@Override
	public boolean show(Activity activity, InterstitialShowListener listener) {
		if (!isReady()) {
			return false;
		}
		this.showListener = listener;
		FrameLayout adForm = new FrameLayout(activity);
		FlurryAds.displayAd(activity, adSpace.getAdSpaceName(), adForm);
		return true;
	}

	@Override
	public boolean isReady() {
		if (!FlurryManager.getInstance().isReady()) {
			return false;
		}
		return FlurryAds.isAdReady(adSpace.getAdSpaceName());
	}

}
