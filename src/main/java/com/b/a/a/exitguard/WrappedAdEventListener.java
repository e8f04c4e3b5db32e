/*
 * Bridges an Interstitial's load events to an AdEventListener, reporting the WrappedExitAd instead
 * of the Interstitial so GuardAdListener can match it against ExitGuard's slots by identity.
 */
package com.b.a.a.exitguard;

import com.cyrilix.prompt.app.ads.Interstitial;
import com.cyrilix.prompt.app.ads.InterstitialLoadListener;

class WrappedAdEventListener implements InterstitialLoadListener {
	final WrappedExitAd wrapper;
	final AdEventListener listener;

	WrappedAdEventListener(WrappedExitAd wrapper, AdEventListener listener) {
		this.wrapper = wrapper;
		this.listener = listener;

	}

	@Override
	public void onAdLoaded(Interstitial ad) {
		listener.onAdReceived(wrapper);
	}

	@Override
	public void onAdFailed(Interstitial ad) {
		listener.onAdFailed(wrapper);
	}
}
