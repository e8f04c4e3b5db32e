/*
 * Callback that receives the controller and the player's raw what and extra error codes.
 */
package com.b.a.media;

public interface ErrorListener {
    void onPlaybackError(PlaybackController controller, int what, int extra);
}
