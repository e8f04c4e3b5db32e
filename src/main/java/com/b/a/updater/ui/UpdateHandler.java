/*
 * Optional hooks that let an app veto the dialog or the opening of a URI, and react to Later.
 */
package com.b.a.updater.ui;

import android.net.Uri;

import com.b.a.updater.UpdateInfo;

public interface UpdateHandler {
	void onAttach(AppUpdater updater);

	boolean shouldUpdate(AppUpdater updater, UpdateInfo info);

	boolean shouldOpen(AppUpdater updater, Uri uri, DownloadMode mode);
}
