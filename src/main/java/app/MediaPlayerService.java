package app;

import android.app.Notification;
import android.content.Context;

import com.app.settings.playback.PlaybackNotificationFactory;
import com.b.a.media.MediaPlaybackService;
import com.b.a.media.PlaybackController;

/**
 * The app's player service; its foreground notification reopens the player.
 */
public class MediaPlayerService extends MediaPlaybackService {
	@Override
	protected Notification createNotificationToStartForegorund(Context context,
			PlaybackController playback) {
		return new PlaybackNotificationFactory().createNotification(context, playback);
	}
}
