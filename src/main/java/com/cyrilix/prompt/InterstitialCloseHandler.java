/*
 * Dismisses the rating prompt's host once the interstitial ad is dismissed; leaving the
 * application through the ad does nothing.
 */
package com.cyrilix.prompt;

import com.cyrilix.prompt.app.ads.Interstitial;
import com.cyrilix.prompt.app.ads.InterstitialShowListener;

class InterstitialCloseHandler implements InterstitialShowListener {
	final AppRatingPrompt owner;
	InterstitialCloseHandler(AppRatingPrompt owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAdDismissed(Interstitial ad) {
		owner.host.dismiss();
	}

	@Override
	public void onAdLeftApplication(Interstitial ad) {
	}
}
