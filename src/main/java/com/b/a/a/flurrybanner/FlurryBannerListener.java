/*
 * FlurryAdListener that show registers for its ad space while fetching; it holds the banner,
 * activity and container of that request.
 */
package com.b.a.a.flurrybanner;

import android.app.Activity;
import android.view.ViewGroup;

class FlurryBannerListener extends DefaultFlurryAdListener {

	final FlurryBanner banner;

	private ViewGroup container;

	private Activity activity;

	FlurryBannerListener(FlurryBanner banner, Activity activity, ViewGroup container) {
		this.banner = banner;
		this.activity = activity;
		this.container = container;
	}
}
