/*
 * Load listener that ExitGuard attaches to each ad: receipt is only logged, and a failure empties
 * whichever slot holds that exact instance so preload can replace it.
 */
package com.b.a.a.exitguard;

class GuardAdListener implements AdEventListener {
	final ExitGuard guard;

	GuardAdListener(ExitGuard exitGuard) {
		this.guard = exitGuard;
	}

	@Override
	public void onAdReceived(ExitAd ad) {
		guard.log("onReceiveAd: " + ad);
	}

	@Override
	public void onAdFailed(ExitAd ad) {
		guard.log("onFailedToReceiveAd: " + ad);
		if(guard.primaryAd == ad) {
			guard.primaryAd = null;
		} else if(guard.fallbackAd == ad) {
			guard.fallbackAd = null;
		}
	}
}
