package com.app.settings;

import android.content.Context;

import com.app.settings.download.Download;

import java.util.ArrayList;

public interface DownloadCallbacks {
	/**
	 * Called for a single download.
	 */
	void onDownloadRequested(final Context context, final Download download);

	/**
	 * Called for a list of downloads; the callback runs when processing is done.
	 */
	void onDownloadsRequested(final Context context, final ArrayList downloads, final Runnable callback);

}
