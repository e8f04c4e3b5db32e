/*
 * Forwards each click to the owner's showShareDialog() without reading the clicked view.
 */
package com.app.settings;

import android.view.View;

/**
 * Shows the share dialog from the title bar share button.
 */
class ShareButtonClickListener implements View.OnClickListener {
	final TopFragment owner;
	
	ShareButtonClickListener(TopFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.showShareDialog();
	}
}
