package com.cyrilix.prompt.app.ads;

import com.b.a.a.flurrybanner.DefaultFlurryAdListener;

/**
 * Keeps a back reference to its ad space; other behaviour comes from the base class.
 */
class FlurryAdListenerAdapter extends DefaultFlurryAdListener {
	final FlurryAdSpace adSpace;

	FlurryAdListenerAdapter(FlurryAdSpace adSpace) {
		this.adSpace = adSpace;
	}
}
