/*
 * Passes prepare events on to its PlaylistPlayer along with the prepared media, and ignores events
 * from any player other than the one it drives.
 */
package com.b.a.media;

/**
 * Forwards the prepared event of the playlist's own player to the {@link PlaylistPlayer}.
 */
class SourceChangeHandler implements PreparedListener {
	final PlaylistPlayer player;

	SourceChangeHandler(PlaylistPlayer playlistPlayer) {
		this.player=playlistPlayer;
	}

	@Override
	public void onPlaybackPrepared(PlaybackController player) {
		if (this.player.player==player) this.player.onMediaPrepared(player.getMediaInfo());
	}
}
