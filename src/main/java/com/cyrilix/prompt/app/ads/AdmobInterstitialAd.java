/*
 * Wraps the Google ads interstitial behind the Interstitial interface. load builds a request and
 * keeps the ad in pendingAd, and the AdmobListener created there moves it into readyAd once the
 * SDK delivers it. show then displays readyAd, and it needs load to have run first, because it
 * registers its listener on that AdmobListener.
 */
package com.cyrilix.prompt.app.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public class AdmobInterstitialAd implements Interstitial {
	InterstitialAd pendingAd;
	InterstitialAd readyAd;

	private String adUnitId;

	private AdmobListener listener;

	private AdmobInterstitialAd() {
	}

	public AdmobInterstitialAd(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	@Override
	public void cancel() {
		if (pendingAd != null) {
			pendingAd.stopLoading();
		}
	}

	@Override
	public boolean load(Activity activity, InterstitialLoadListener listener) {
		if (TextUtils.isEmpty(adUnitId)) {
			return false;
		}
		this.listener = new AdmobListener(this, listener);

		AdRequest req = new AdRequest();
		InterstitialAd ad = new InterstitialAd(activity, adUnitId);
		ad.setAdListener(this.listener);
		// pendingAd is set before loadAd so that cancel can stop this request and the listener can
		// match its callbacks against it.
		pendingAd = ad;
		ad.loadAd(req);
		return true;
	}

	@Override
	public boolean show(Activity activity, InterstitialShowListener listener) {
		this.listener.setShowListener(listener);
		if (readyAd == null) {
			return false;
		}
		readyAd.show();
		return true;
	}

	@Override
	public boolean isReady() {
		return (readyAd != null) && readyAd.isReady();
	}

}
