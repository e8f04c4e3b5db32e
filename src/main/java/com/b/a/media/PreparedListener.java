/*
 * Callback fired with the controller once its current item is prepared and started.
 */
package com.b.a.media;

public interface PreparedListener {
    void onPlaybackPrepared(PlaybackController controller);
}
