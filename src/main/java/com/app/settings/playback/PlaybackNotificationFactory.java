/*
 * Builds the playback notification from the controller's current media. The icon resource serves
 * as both small and large icon, the item title is the heading, the playlist title is the text, and
 * a tap opens the video player activity.
 */
package com.app.settings.playback;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import app.playlist.activity.VideoPlayActivity;
import app.playlist.player.PlayerMediaInfo;
import app.playlist.player.PlaylistAccessorImpl;

import com.melvinor.ids.DrawableResources;
import com.b.a.media.NotificationFactory;
import com.b.a.media.PlaybackController;

/**
 * Notification factory to display playback status to user.
 */
public class PlaybackNotificationFactory
		implements NotificationFactory
{

	@Override
	public Notification createNotification( Context context,
			PlaybackController ctrl )
	{
		// The cast assumes the controller carries PlayerMediaInfo. mediaInfo must also be
		// non-null, because getPlaylist is called on it right away.
		final PlayerMediaInfo mediaInfo =
				( PlayerMediaInfo ) ctrl.getMediaInfo();
		final PlaylistAccessorImpl plist = mediaInfo.getPlaylist();

		// obtain app icon resource id
		final int iconId = DrawableResources.icon;
		// The icon is decoded into a new bitmap on every call.
		final Bitmap iconBitmap =
				BitmapFactory.decodeResource( context.getResources(), iconId );

		// item title
		final String itemTitle =
				getTitle( context, mediaInfo );

		// list title
		final String listTitle =
				getSubtitle( context, plist );

		// build an intent linked to the notification
		final Intent viewPlayerIntent =
				VideoPlayActivity.createViewIntent
						( context.getApplicationContext() );
		// Request code 1, immutable, so a new PendingIntent with matching Intent reuses the
		// existing one.
		final PendingIntent contentIntent =
				PendingIntent.getActivity( context.getApplicationContext(),
						1, viewPlayerIntent, PendingIntent.FLAG_IMMUTABLE );

		// construct the notification
		final Notification notification =
				new NotificationCompat.Builder( context.getApplicationContext() )
						.setSmallIcon( iconId )
						.setLargeIcon( iconBitmap )
						.setContentTitle( itemTitle )
						.setContentText( listTitle )
						.setContentIntent( contentIntent )
						.setWhen( System.currentTimeMillis() )
						.getNotification();

		return notification;
	}

	/**
	 * Falls back from the media title to the URI's last path segment, then to a fixed label. An
	 * empty title with a URI ending in clip.mp4 gives clip.mp4; if both are empty the result is
	 * Unknown Video.
	 */
	private String getTitle( Context context, PlayerMediaInfo mediaInfo )
	{
		String title = null;
		if ( mediaInfo != null )
		{
			title = mediaInfo.getTitle();
			if ( TextUtils.isEmpty( title ) )
			{
				title = mediaInfo.getUri().getLastPathSegment();
			}
		}
		if ( TextUtils.isEmpty( title ) )
		{
			title = "Unknown Video";
		}
		return title;
	}

	/**
	 * A null or empty list title becomes an empty string, so the content text is never null.
	 */
	private String getSubtitle( Context context, PlaylistAccessorImpl plist )
	{
		String subtitle = plist.getListTitle();
		if ( TextUtils.isEmpty( subtitle ) )
		{
			subtitle = "";
		}
		return subtitle;
	}

}
