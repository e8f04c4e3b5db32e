/*
 * Runs once the media scanner has indexed a finished download and logs the result. Only downloads
 * in the Movies category are passed, with the scanner's content URI, to the service to be added to
 * a playlist.
 */
package com.app.settings;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.app.settings.download.Download;
import com.app.settings.download.DownloadService;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
	final PlaylistDownloadService service;
	final Download download;

	MediaScanListener(PlaylistDownloadService service, Download download) {
		this.service = service;
		this.download = download;
	}

	@Override
	public void onScanCompleted(String path, Uri mediaUri) {
		Log.d(DownloadService.TAG, "onScanCompleted: " + mediaUri);
		if ("Movies".equals(this.download.getCategory())) {
			service.addVideoToPlaylist(this.download, mediaUri);
		}
	}

}
