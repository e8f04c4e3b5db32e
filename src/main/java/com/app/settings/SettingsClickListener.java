/*
 * Forwards a click to the owning TopFragment, which launches the preferences activity.
 */
package com.app.settings;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
	final TopFragment owner;
	
	SettingsClickListener(TopFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.openSettings();
	}
}
