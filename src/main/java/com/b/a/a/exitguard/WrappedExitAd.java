/*
 * Adapts an Interstitial to ExitAd by delegating readiness, loading and showing. Each listener is
 * wrapped so events come back carrying this wrapper. A false load result makes ExitGuard drop the
 * ad, and a false show result makes it try the fallback or the dialog.
 */
package com.b.a.a.exitguard;

import android.app.Activity;

import com.cyrilix.prompt.app.ads.Interstitial;
import com.cyrilix.prompt.app.ads.InterstitialLoadListener;
import com.cyrilix.prompt.app.ads.InterstitialShowListener;

/**
 * インタースティシャル広告を使った終了広告
 * 
 */
public class WrappedExitAd implements ExitAd {
	Interstitial ad;

	public WrappedExitAd(Interstitial ad) {
		this.ad = ad;
	}

	@Override
	public boolean isReady() {
		return ad.isReady();
	}

	@Override
	public boolean load(Activity activity, final AdEventListener listener) {
		InterstitialLoadListener wrappedListener = new WrappedAdEventListener(this, listener);
		return ad.load(activity, wrappedListener);
	}

	@Override
	public boolean show(Activity activity, final ExitResultListener callback) {
		InterstitialShowListener wrappedListener = new WrappedResultListener(this, callback);
		return ad.show(activity, wrappedListener);
	}
}
