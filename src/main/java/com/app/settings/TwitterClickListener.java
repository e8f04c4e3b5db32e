/*
 * Forwards a click to the owning TopFragment, which opens the Twitter share page and asks the app
 * to give points.
 */
package com.app.settings;

import android.view.View;

class TwitterClickListener implements View.OnClickListener {
	final TopFragment owner;
	
	TwitterClickListener(TopFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.shareOnTwitter();
	}
}
