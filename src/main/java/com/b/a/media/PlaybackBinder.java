/*
 * Binder returned by the service that gives bound clients the service's current controller. The
 * controller is null before onCreate and after onDestroy.
 */
package com.b.a.media;

import android.os.Binder;

public class PlaybackBinder extends Binder {
    final MediaPlaybackService service;

    public PlaybackBinder(MediaPlaybackService service) {
        super();
        this.service = service;
    }

    public PlaybackController getPlayerInterface() {
        return service.mMediaPlayerInterface;
    }
}
