/*
 * Callback pair for showing cover art for a media item or hiding it again.
 */
package com.b.a.media;

public interface CoverArtListener {
    void showCoverArt(MediaInfo info);
    void hideCoverArt();
}
