/*
 * Show action kept in an InterstitialSession; running it passes the loaded ad to the prompt's
 * showOrFallback.
 */
package com.cyrilix.prompt;

import com.cyrilix.prompt.app.ads.Interstitial;

class InterstitialShowTask implements Runnable {
	final InterstitialEventHandler handler;
	final Interstitial ad;
	
	InterstitialShowTask(InterstitialEventHandler handler, Interstitial ad) {
		this.handler = handler;
		this.ad = ad;
	}

	@Override
	public void run() {
		handler.owner.showOrFallback(ad);
	}
}
