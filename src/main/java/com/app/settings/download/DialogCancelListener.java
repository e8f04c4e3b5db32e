/*
 * Cancel handler for a download list dialog; cancelling the dialog, as with the back key, leaves
 * the activity unchanged.
 */
package com.app.settings.download;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final DownloadListActivity activity;

    DialogCancelListener(DownloadListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
