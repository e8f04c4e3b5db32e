package com.b.a.a.flurrybanner;

import com.flurry.android.FlurryAdListener;

/**
 * Global ads listener given to FlurryAds by initialize; hands each event to the listener
 * registered for its ad space.
 */
class ManagerFlurryListener implements FlurryAdListener {

	final FlurryManager manager;

	ManagerFlurryListener(FlurryManager manager) {
		this.manager = manager;
	}

	private FlurryAdListener listenerFor(String adSpace) {
		FlurryAdListener listener = (FlurryAdListener) manager.listeners.get(adSpace);
		return listener != null ? listener : new DefaultFlurryAdListener();
	}

	@Override
	public void onAdReceived(String adSpace) {
		listenerFor(adSpace).onAdReceived(adSpace);
	}

	@Override
	public void onAdFailed(String adSpace) {
		listenerFor(adSpace).onAdFailed(adSpace);
	}

	@Override
	public void onAdClosed(String adSpace) {
		listenerFor(adSpace).onAdClosed(adSpace);
	}

	@Override
	public void onAdLeftApplication(String adSpace) {
		listenerFor(adSpace).onAdLeftApplication(adSpace);
	}

}
