/*
 * Empty listener holding the manager; createAdListener builds it only when the SDK is present.
 */
package com.b.a.a.flurrybanner;

class ManagerAdListener extends DefaultFlurryAdListener {

	final FlurryManager manager;

	ManagerAdListener(FlurryManager manager) {
		this.manager = manager;
	}

}
