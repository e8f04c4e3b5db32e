package com.cyrilix.prompt;

import com.cyrilix.prompt.app.ads.Interstitial;

class InterstitialShowTask implements Runnable {
	final AppRatingPrompt owner;
	final Interstitial ad;
	InterstitialShowTask(AppRatingPrompt owner, Interstitial ad) {
		this.owner = owner;
		this.ad = ad;
	}
	
	@Override
	public void run() {
		// Its run() cancels the ad rather than showing it.
		ad.cancel();
	}
}
