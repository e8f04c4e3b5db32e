/*
 * At each event it reads adSpace.adapter afresh and ignores the space-name argument. Received and
 * failed events go to the load listener, and closed and left events go to the show listener.
 */
package com.cyrilix.prompt.app.ads;

import com.b.a.a.flurrybanner.DefaultFlurryAdListener;

/**
 * Hands the Flurry events of its ad space to the interstitial that uses the space now.
 */
class FlurryAdListenerAdapter extends DefaultFlurryAdListener {
	final FlurryAdSpace adSpace;

	FlurryAdListenerAdapter(FlurryAdSpace adSpace) {
		this.adSpace = adSpace;
	}

	@Override
	public void onAdReceived(String space) {
		FlurryInterstitialAd ad = adSpace.adapter;
		// Events are dropped while no interstitial has claimed the space or the matching listener
		// is null.
		if (ad != null && ad.loadListener != null) {
			ad.loadListener.onAdLoaded(ad);
		}
	}

	@Override
	public void onAdFailed(String space) {
		FlurryInterstitialAd ad = adSpace.adapter;
		if (ad != null && ad.loadListener != null) {
			ad.loadListener.onAdFailed(ad);
		}
	}

	@Override
	public void onAdClosed(String space) {
		FlurryInterstitialAd ad = adSpace.adapter;
		if (ad != null && ad.showListener != null) {
			ad.showListener.onAdDismissed(ad);
		}
	}

	@Override
	public void onAdLeftApplication(String space) {
		FlurryInterstitialAd ad = adSpace.adapter;
		if (ad != null && ad.showListener != null) {
			ad.showListener.onAdLeftApplication(ad);
		}
	}
}
