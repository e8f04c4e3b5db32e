package com.app.settings;

import android.view.View;

/**
 * Opens the playlist list and marks the alternate pull notification as seen.
 */
class PlaylistClickListener2 implements View.OnClickListener {
	final TopFragment owner;
	
	PlaylistClickListener2(TopFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.openPlaylists();
	}
}
