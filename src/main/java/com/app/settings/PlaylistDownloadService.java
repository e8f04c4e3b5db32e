/*
 * Download service that, for each completed download, notifies the application's feature executor
 * and has the media scanner index the saved file. MediaScanListener then calls addVideoToPlaylist
 * for videos, and ImportListener adds the video to the playlist once the import reports an id. It
 * also gives each finish notification a completed or failed title and an intent that opens the
 * download list.
 */
package com.app.settings;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import app.playlist.util.LocalVideoManager;
import app.playlist.util.PlaylistUtil;

import com.melvinor.ids.DrawableResources;
import com.melvinor.ids.StringIds;
import com.app.settings.download.Download;
import com.app.settings.download.DownloadService;
import com.app.settings.download.NotificationTuple;
import com.app.settings.download.TaskRunner;

import java.io.File;

public class PlaylistDownloadService extends DownloadService {

	final void addVideoToPlaylist(Download download, Uri mediaUri) {
		Context context = getApplicationContext();
		long playlistId = PlaylistUtil.getPlaylistToAddDownloads(context);
		// A playlist id of 0 means no target playlist is set, so nothing is imported.
		if (playlistId == 0) {
			Log.d(TAG, "adding to playlist is disabled");
		} else {
			// Registration runs on the shared TaskRunner executor, and the playlist is updated
			// only later, from ImportListener.
			LocalVideoManager.getInstance()
					.newVideo(download.getSavedFile(), download.getMimeType())
					.title(download.getFileName())
					.register(context, TaskRunner.getInstance().getExecutor(),
							new ImportListener(this, context, playlistId));
		}
	}

	@Override
	protected NotificationTuple notificationTupleForDownload(Download download,
			NotificationTuple notificationData) {
		// status 4 means the download completed
		final int downloadTitle = download.getStatus() == 4 ? StringIds.dl_notification_completed
				: StringIds.dl_notification_failed;
		notificationData.title = getResources().getString(downloadTitle);
		notificationData.icon = DrawableResources.icon;
		notificationData.tickerText = getResources().getText(
				StringIds.dl_notification_ticker_text);
		Intent viewDownloadsIntent = new Intent();
		viewDownloadsIntent.setClass(this.getApplicationContext(),
				ComponentResolver.mapActivity(DownloadViewActivity.class));
		// SINGLE_TOP reuses the download list if it is already on top instead of stacking a second
		// copy.
		viewDownloadsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		notificationData.intent = viewDownloadsIntent;
		return notificationData;
	}

	@Override
	protected void notifyDownloadFinished(final Download download) {
		super.notifyDownloadFinished(download);
		if (download.getStatus() == 4) {
			((BaseApplication)getApplication())
					.getFeatureExecutor().onDownloadRequested(this, download);
		}
		if (download.getStatus() == 4) {
			File savedFile = download.getSavedFile();
			Log.d(TAG, "scan " + savedFile.getAbsolutePath() + ""
					+ download.getMimeType());
			// The path and MIME type arrays are parallel, with one entry each for the saved file.
			MediaScannerConnection.scanFile(
					this,
					new String[] { savedFile.getAbsolutePath() },
					new String[] { download.getMimeType() },
					new MediaScanListener(this, download));
		}
	}

}
