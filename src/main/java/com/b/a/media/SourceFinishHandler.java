/*
 * When playback completes, releases every registered end listener and then moves the
 * PlaylistPlayer to the next item; the result of next is ignored.
 */
package com.b.a.media;

class SourceFinishHandler implements CompletionListener {
	final PlaylistPlayer player;

	SourceFinishHandler(PlaylistPlayer playlistPlayer) {
		this.player=playlistPlayer;
	}

	@Override
	public void onCompleted(PlaybackController player) {
		// All listeners of completion will be notified so that they can clean up any extra resources
		for (Releasable listener: this.player.endListeners)
			listener.release();

		// Finally attempt to advance to the next element
		this.player.next();
	}
}
