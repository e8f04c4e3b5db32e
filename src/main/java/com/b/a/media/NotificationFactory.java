/*
 * Builds the notification the controller shows when it puts the playback service in the
 * foreground.
 */
package com.b.a.media;

import android.app.Notification;
import android.content.Context;

public interface NotificationFactory {
    Notification createNotification(Context context, PlaybackController playback);
}
