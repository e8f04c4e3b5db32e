/*
 * Forwards a click to TopFragment, which opens the video-ad screen or the hide-ad preferences,
 * depending on the point system version.
 */
package com.app.settings;

import android.view.View;

class PointsClickListener implements View.OnClickListener {
	final TopFragment owner;
	
	PointsClickListener(TopFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.openPointsOrPreferences();
	}
}
