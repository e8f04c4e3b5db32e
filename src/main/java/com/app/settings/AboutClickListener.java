/*
 * Forwards a click on its view to the owning TopFragment, which opens the about page.
 */
package com.app.settings;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
	final TopFragment owner;
	
	AboutClickListener(TopFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.openAboutPage();
	}
}
