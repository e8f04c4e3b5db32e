/*
 * Creates Admob interstitials for one ad unit id. create returns null when the id is null or
 * empty, so callers must check for null.
 */
package com.cyrilix.prompt.app.ads;

import android.text.TextUtils;

public class AdmobInterstitialFactory implements InterstitialFactory {
	private String adUnitId;

	private AdmobInterstitialFactory() {
	}

	public AdmobInterstitialFactory(String adUnitId) {
		super();
		this.adUnitId = adUnitId;
	}

	@Override
	public Interstitial create() {
		return (!TextUtils.isEmpty(adUnitId)) ? new AdmobInterstitialAd(
				adUnitId) : null;
	}

}
