/*
 * Forwards each notification request to the playback service's abstract hook, passing the context
 * and controller through unchanged, so every service subclass decides its own foreground
 * notification.
 */
package com.b.a.media;

import android.app.Notification;
import android.content.Context;

class ServiceNotificationFactory implements NotificationFactory {
    final MediaPlaybackService service;

    ServiceNotificationFactory(MediaPlaybackService service) {
        super();
        this.service = service;
    }

    @Override
    public Notification createNotification(Context context, PlaybackController playback) {
        return service.createNotificationToStartForegorund(context, playback);
    }
}
