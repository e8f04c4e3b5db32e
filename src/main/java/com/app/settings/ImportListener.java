/*
 * Completion handler for importing one downloaded video into the local video library. Each call
 * adds the returned video id to the playlist chosen when the listener was built, then logs the
 * pairing.
 */
package com.app.settings;

import android.content.Context;
import android.util.Log;

import app.playlist.util.LocalVideoManager;
import app.playlist.util.PlaylistUtil;

import com.app.settings.download.DownloadService;

class ImportListener implements
		LocalVideoManager.ImportCompletionHandler {
	final PlaylistDownloadService service;
	final Context context;
	final long playlistId;

	ImportListener(PlaylistDownloadService service,
			final Context context, long playlistId) {
		this.service = service;
		this.context = context;
		this.playlistId = playlistId;
	}

	@Override
	public void onImportComplete(long videoId) {
		PlaylistUtil.addVideos(context, playlistId,
				new long[] { videoId });
		Log.d(DownloadService.TAG, "video #" + videoId
				+ " is added to playlist #" + playlistId);
	}
}
