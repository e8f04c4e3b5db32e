/*
 * Packs the cancellation of one interstitial ad into a Runnable, for code that runs it later.
 */
package com.cyrilix.prompt;

import com.cyrilix.prompt.app.ads.Interstitial;

class InterstitialCancelTask implements Runnable {
	final AppRatingPrompt owner;
	final Interstitial ad;
	InterstitialCancelTask(AppRatingPrompt owner, Interstitial ad) {
		this.owner = owner;
		this.ad = ad;
	}
	
	@Override
	public void run() {
		ad.cancel();
	}
}
