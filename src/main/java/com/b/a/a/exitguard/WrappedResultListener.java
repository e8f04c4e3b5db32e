/*
 * Show listener for WrappedExitAd: a dismissal carries no exit or cancel choice, so it reports
 * Unknown and ExitResultHandler then shows the confirmation dialog; leaving the application
 * reports nothing.
 */
package com.b.a.a.exitguard;

import com.cyrilix.prompt.app.ads.Interstitial;
import com.cyrilix.prompt.app.ads.InterstitialShowListener;

class WrappedResultListener implements InterstitialShowListener {
	final WrappedExitAd wrapper;
	final ExitResultListener resultHandler;

	WrappedResultListener(WrappedExitAd wrapper, ExitResultListener resultHandler) {
		this.wrapper = wrapper;
		this.resultHandler = resultHandler;
	}

	@Override
	public void onAdLeftApplication(Interstitial ad) {}

	@Override
	public void onAdDismissed(Interstitial ad) {
		resultHandler.onResult(wrapper, ExitResult.Unknown);
	}
}
