/*
 * Forwards a click on the search button to the owning TopFragment, which runs the search.
 */
package com.app.settings;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final TopFragment owner;
	
	SearchClickListener(TopFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.performSearch();
	}
}
