/*
 * Forwards a click to the owning TopFragment, which starts the download view activity.
 */
package com.app.settings;

import android.view.View;

class HistoryClickListener implements View.OnClickListener {
	final TopFragment owner;
	
	HistoryClickListener(TopFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.openHistory();
	}
}
