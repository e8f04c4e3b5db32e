/*
 * Playback controls for UI clients: the standard MediaController controls, plus setting the
 * current item, prepared and completion callbacks, video detection and attaching a display
 * surface.
 */
package com.b.a.media;

import android.view.SurfaceHolder;
import android.widget.MediaController;

public interface PlaybackController extends MediaController.MediaPlayerControl {
    MediaInfo getMediaInfo();
    void setMediaInfo(MediaInfo info);

    void setCompletionListener(CompletionListener listener);
    void setPreparedListener(PreparedListener listener);

    boolean hasVideo();

    void setDisplay(SurfaceHolder holder);
    void setDisplayAndResume(SurfaceHolder holder, boolean startPlayback);
}
