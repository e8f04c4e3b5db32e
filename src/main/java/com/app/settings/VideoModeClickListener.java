/*
 * Switches the owning TopFragment to video search; the type is read when the next search builds
 * its URI.
 */
package com.app.settings;

import android.view.View;

import com.a.b.search.SearchType;

class VideoModeClickListener implements View.OnClickListener {
	final TopFragment owner;
	
	VideoModeClickListener(TopFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.searchType = SearchType.Video;
	}
}
