package com.cyrilix.prompt.app.ads;

/**
 * Supplies a new Interstitial per call; the implementations here may return null.
 */
public interface InterstitialFactory {
	Interstitial create();
}
