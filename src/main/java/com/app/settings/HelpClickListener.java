/*
 * Forwards a click on its view to the owning TopFragment, which opens the help page.
 */
package com.app.settings;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
	final TopFragment owner;
	
	HelpClickListener(TopFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.openHelpPage();
	}
}
