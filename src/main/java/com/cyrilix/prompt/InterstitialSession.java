/*
 * Caches one interstitial show action with its load time, and can hold an optional close action. A
 * session is ready only while loaded and no more than an hour old.
 */
package com.cyrilix.prompt;

class InterstitialSession {
	private long timestamp;
	private Runnable showAction;
	private Runnable closeAction;

	private InterstitialSession() {}
	
	public static InterstitialSession create() {
		InterstitialSession cache = new InterstitialSession();
		return cache;
	}

	public static InterstitialSession createWith(Runnable showAction) {
		InterstitialSession cache = new InterstitialSession();
		cache.timestamp = System.currentTimeMillis();
		cache.showAction = showAction;
		return cache;
	}
	
	public boolean isExpired(long now) {
		// Loaded at t=0, isExpired(3600000) is false and isExpired(3600001) is true.
		return now > (timestamp + 3600000L);  // expired in 1 hour
	}
	
	public void setCloseAction(Runnable closeAction) {
		this.closeAction = closeAction;
	}
	
	public boolean isLoaded() {
		return this.showAction != null;
	}
	
	public void load(Runnable showAction) {
		// Reloading resets the timestamp and restarts the one-hour window.
		timestamp = System.currentTimeMillis();
		this.showAction = showAction;
	}
	public boolean isExpiredNow() {
		return this.isExpired(System.currentTimeMillis());
	}
	public boolean isReady() {
		return this.isLoaded() && !this.isExpiredNow();
	}
	public void show() {
		// Throws NullPointerException when nothing is loaded, so check isReady first.
		showAction.run();
	}
	
	public boolean close() {
		if (closeAction == null) {
			return false;
		}
		closeAction.run();
		return true;
	}

}
