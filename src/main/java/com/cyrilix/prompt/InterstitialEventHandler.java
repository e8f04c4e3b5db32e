/*
 * Load listener for one interstitial session: a loaded ad is stored in the session as a show task,
 * and a failure clears the owner's pending request.
 */
package com.cyrilix.prompt;

import android.util.Log;

import com.cyrilix.prompt.app.ads.Interstitial;
import com.cyrilix.prompt.app.ads.InterstitialLoadListener;

class InterstitialEventHandler implements InterstitialLoadListener {
	
	final AppRatingPrompt owner;
	final InterstitialSession cache;
	
	InterstitialEventHandler(AppRatingPrompt owner, InterstitialSession cache) {
		this.owner = owner;
		this.cache = cache;
	}
	
	@Override
	public void onAdLoaded(Interstitial ad) {
		cache.load(new InterstitialShowTask(this, ad));
	}
	
	@Override
	public void onAdFailed(Interstitial ad) {
		// The identity check stops a late failure from an older session from clearing a newer
		// pending request.
		if (owner.pendingRequest == cache) {
			owner.pendingRequest = null;
			Log.d("Middleflip", "unable to retrieve interstitial");
		}
	}

}
