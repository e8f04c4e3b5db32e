package com.b.a.a.flurrybanner;

import com.flurry.android.FlurryAdListener;

/**
 * Global ads listener given to FlurryAds by initialize.
 */
class ManagerFlurryListener implements FlurryAdListener {

	final FlurryManager manager;

	ManagerFlurryListener(FlurryManager manager) {
		this.manager = manager;
	}

}
