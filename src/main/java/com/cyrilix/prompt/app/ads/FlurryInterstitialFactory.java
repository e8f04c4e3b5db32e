/*
 * Registers one Flurry ad space at construction, but only when the name is non-empty and the SDK
 * is available. create then returns interstitials that share that space, or null when no space was
 * set up.
 */
package com.cyrilix.prompt.app.ads;

import android.text.TextUtils;

import com.b.a.a.flurrybanner.FlurryManager;

public class FlurryInterstitialFactory implements InterstitialFactory {
	private FlurryAdSpace adSpace;

	private FlurryInterstitialFactory() {
	}

	public FlurryInterstitialFactory(String adSpaceName) {
		if (!TextUtils.isEmpty(adSpaceName)
				&& FlurryManager.getInstance().isSdkAvailable()) {
			adSpace = new FlurryAdSpace(adSpaceName);
			adSpace.register();
		}
	}

	@Override
	public Interstitial create() {
		return (adSpace != null) ? new FlurryInterstitialAd(adSpace) : null;
	}

}
