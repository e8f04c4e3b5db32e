/*
 * OK handler for a download list dialog; it keeps the activity reference and takes no action when
 * clicked.
 */
package com.app.settings.download;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
    final DownloadListActivity activity;

    DialogOkListener(DownloadListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
