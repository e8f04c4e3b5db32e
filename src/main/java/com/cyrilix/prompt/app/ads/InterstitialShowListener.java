package com.cyrilix.prompt.app.ads;

/**
 * Receives events after Interstitial.show: the ad closing, or the user leaving the app through it.
 */
public interface InterstitialShowListener {
	void onAdDismissed(Interstitial instance);

	void onAdLeftApplication(Interstitial instance);
}
