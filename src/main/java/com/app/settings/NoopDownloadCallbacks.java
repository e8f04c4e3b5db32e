/*
 * Does nothing for single downloads; for lists it runs the completion callback at once, so the
 * caller carries on.
 */
package com.app.settings;

import android.content.Context;

import com.app.settings.download.Download;

import java.util.ArrayList;

public class NoopDownloadCallbacks implements DownloadCallbacks {

	@Override	
	public void onDownloadRequested(Context context, Download download) {
		// No action.
	}

	@Override
	public void onDownloadsRequested(Context context, ArrayList downloads,
			Runnable callback) {
		callback.run();
	}

}
