/*
 * Switches the owning TopFragment to web search; the type is read when the next search builds its
 * URI.
 */
package com.app.settings;

import android.view.View;

import com.a.b.search.SearchType;

class WebModeClickListener implements View.OnClickListener {
	final TopFragment owner;
	
	WebModeClickListener(TopFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		this.owner.searchType = SearchType.Web;
	}
}
