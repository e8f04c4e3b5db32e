/*
 * Callback that receives the controller and its latest buffering percentage each time the player
 * reports progress.
 */
package com.b.a.media;

public interface BufferingListener {
    void onBuffering(PlaybackController playback, int percent);
}
