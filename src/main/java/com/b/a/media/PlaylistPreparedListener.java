/*
 * Callback that receives the media item whose playback has finished preparing within a playlist.
 */
package com.b.a.media;

public interface PlaylistPreparedListener {
    public void onPrepared(MediaInfo info);
}
