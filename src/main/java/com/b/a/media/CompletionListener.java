/*
 * Callback fired with the controller when the current item finishes playing.
 */
package com.b.a.media;

public interface CompletionListener {
    void onCompleted(PlaybackController controller);
}
