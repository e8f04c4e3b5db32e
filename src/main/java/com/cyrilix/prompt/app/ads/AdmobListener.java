/*
 * Receives the Google ads callbacks for one AdmobInterstitialAd. It updates that ad's pendingAd
 * and readyAd fields, passes load outcomes to the load listener and passes dismiss and leave
 * events to the show listener.
 */
package com.cyrilix.prompt.app.ads;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.InterstitialAd;

class AdmobListener implements AdListener {
	final AdmobInterstitialAd owner;
	private InterstitialLoadListener loadListener;
	private InterstitialShowListener showListener;

	AdmobListener(AdmobInterstitialAd owner, InterstitialLoadListener listener) {
		this.owner = owner;
		this.loadListener = listener;
	}

	void setShowListener(InterstitialShowListener listener) {
		this.showListener = listener;
	}

	@Override
	public void onDismissScreen(Ad ad) {
		if (showListener != null) {
			showListener.onAdDismissed(owner);
		}
		// Clearing the listener after a dismissal means a later dismiss reports nothing until show
		// sets a new one.
		showListener = null;
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode error) {
		// pendingAd is cleared only while it still holds this ad, so a newer load on the same
		// owner keeps its own pending ad.
		if (owner.pendingAd == ad) {
			owner.pendingAd = null;
		}

		if (loadListener != null) {
			loadListener.onAdFailed(owner);
		}
		// Dropping the listener makes each load listener fire at most once.
		loadListener = null;
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		if (showListener != null) {
			showListener.onAdLeftApplication(owner);
		}
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@Override
	public void onReceiveAd(Ad ad) {
		if (owner.pendingAd == ad) {
			owner.pendingAd = null;
		}
		owner.readyAd = (InterstitialAd) ad;

		if (loadListener != null) {
			loadListener.onAdLoaded(owner);
		}
		loadListener = null;
	}


}
