package com.cyrilix.prompt.app.ads;

/**
 * Always returns null, so AdSplashActivity falls back to its splash presenter without an ad.
 */
public class NullInterstitialFactory implements InterstitialFactory {

	@Override
	public Interstitial create() {
		return null;
	}

}
