/*
 * Playlist with no items, used when no playlist is set so that callers need no null checks.
 */
package com.b.a.media;

final class EmptyPlaylist implements Playlist {
	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItemId(int i) {
		return null;
	}

	@Override
	public MediaInfo getMediaInfo(int positionSelection) {
		return null;
	}
}
