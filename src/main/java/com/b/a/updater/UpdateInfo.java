/*
 * Read-only view of a successful check, handed to UpdateListener.onResult.
 */
package com.b.a.updater;

import android.net.Uri;

public interface UpdateInfo {
	boolean isUpdateAvailable();
	String getVersionName();
	String getMessage();
	Uri getDetailUri();
	Uri getDownloadUri();
}
