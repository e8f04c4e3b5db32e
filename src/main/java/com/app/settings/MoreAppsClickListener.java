/*
 * Forwards a click to the owning TopFragment, which opens the more-apps list or page.
 */
package com.app.settings;

import android.view.View;

class MoreAppsClickListener implements View.OnClickListener {
	final TopFragment owner;
	
	MoreAppsClickListener(TopFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.openMoreApps();
	}
}
