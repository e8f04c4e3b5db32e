/*
 * Click handler for a download list dialog; it holds the activity and does nothing with the
 * pressed button.
 */
package com.app.settings.download;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
    final DownloadListActivity activity;

    DialogClickListener(DownloadListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
