/*
 * Callback told the playlist, the new position and the item at it when the position changes.
 */
package com.b.a.media;

public interface PlaylistPositionListener {
    void onPlaylistPositionChanged(Playlist playlist, int pos, MediaInfo info);
}
