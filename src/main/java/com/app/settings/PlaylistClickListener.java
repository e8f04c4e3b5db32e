/*
 * Passes every click straight to the owner's openPlaylists() without looking at which view was
 * clicked.
 */
package com.app.settings;

import android.view.View;

/**
 * Opens the playlist list and marks the alternate pull notification as seen.
 */
class PlaylistClickListener implements View.OnClickListener {
	final TopFragment owner;
	
	PlaylistClickListener(TopFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.openPlaylists();
	}
}
