package com.cyrilix.prompt.app.ads;

/**
 * Receives the outcome of Interstitial.load together with the interstitial concerned.
 */
public interface InterstitialLoadListener {
	void onAdLoaded(Interstitial instance);

	void onAdFailed(Interstitial instance);
}
