/*
 * Holds one Flurry space name, the interstitial that last loaded on it, and a single listener
 * adapter. register hands that adapter to FlurryManager under the name, and events reach the
 * interstitial only after this.
 */
package com.cyrilix.prompt.app.ads;

import com.flurry.android.FlurryAdListener;
import com.b.a.a.flurrybanner.FlurryManager;

class FlurryAdSpace {
	private String adSpaceName;
	FlurryInterstitialAd adapter;
	private FlurryAdListener flurryListener = new FlurryAdListenerAdapter(this);

	FlurryAdSpace(String spaceName) {
		adSpaceName = spaceName;
	}

	String getAdSpaceName() {
		return adSpaceName;
	}

	void setAdapter(FlurryInterstitialAd adapter) {
		this.adapter = adapter;
	}

	void register() {
		FlurryManager.getInstance().registerListener(adSpaceName,
				flurryListener);
	}
}
