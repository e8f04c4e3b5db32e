/*
 * Base AsyncTask holding the download manager, with Object progress and an Integer result.
 */
package com.app.settings.download;

import android.os.AsyncTask;

abstract class ManagerTaskBase extends AsyncTask<Void, Object, Integer> {
    final DownloadManager manager;
    ManagerTaskBase(DownloadManager manager) {
        this.manager = manager;
    }
}
