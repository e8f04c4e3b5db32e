/*
 * Button handler for a download list dialog; it keeps its activity reference and takes no action
 * when pressed.
 */
package com.app.settings.download;

import android.content.DialogInterface;

class DialogButtonListener implements DialogInterface.OnClickListener {
    final DownloadListActivity activity;

    DialogButtonListener(DownloadListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
