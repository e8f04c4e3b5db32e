/*
 * Forwards a click to the owning TopFragment, which opens the Facebook share page and asks the app
 * to give service points.
 */
package com.app.settings;

import android.view.View;

class FacebookClickListener implements View.OnClickListener {
	final TopFragment owner;
	
	FacebookClickListener(TopFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.shareOnFacebook();
	}
}
