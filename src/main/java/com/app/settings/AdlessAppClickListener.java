/*
 * Forwards a click to the owning TopFragment, which asks the application to open the adless app
 * URI.
 */
package com.app.settings;

import android.view.View;

class AdlessAppClickListener implements View.OnClickListener {
	final TopFragment owner;
	
	AdlessAppClickListener(TopFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.openAdlessApp();
	}
}
