/*
 * Dialog button handler that cancels its download whichever button is pressed; Download.cancel
 * fails it at once or cancels its running task.
 */
package com.app.settings.download;

import android.content.DialogInterface;

/** Cancels download. */
class CancelDownloadListener implements DialogInterface.OnClickListener {
    final DownloadListActivity activity;
    final Download download;

    CancelDownloadListener(DownloadListActivity activity, Download download) {
        this.activity = activity;
        this.download = download;
    }
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        download.cancel();
    }
}
