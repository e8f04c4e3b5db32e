/*
 * Callback fired by DeferredAdRunner once the home icon screen has been opened.
 */
package com.b.a.a.e.launcher;

public interface TrackListener {
    void onTrack();
}
