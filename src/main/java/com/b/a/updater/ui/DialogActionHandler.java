/*
 * Turns the three dialog buttons into AppUpdater actions. Update and Detail open their URI through
 * openUri, in DirectDownload or Detail mode. Later calls the UpdateHandler's onAttach when one is
 * set.
 */
package com.b.a.updater.ui;

import android.content.Context;
import android.net.Uri;

class DialogActionHandler implements UpdateDialogListener {
    final AppUpdater owner;
    final AppUpdater updater;
    final Context context;

    DialogActionHandler(AppUpdater owner, AppUpdater updater, Context context) {
        this.owner = owner;
        this.updater = updater;
        this.context = context;
    }

    @Override
    public void onLater() {
        if (owner.handler != null) {
            owner.handler.onAttach(updater);
        }
    }

    @Override
    public void onDetail(Uri detailUri) {
        owner.openUri(context, detailUri, DownloadMode.Detail);
    }

    @Override
    public void onUpdate(Uri downloadUri) {
        // In MarketApp style this URI is the detail URI, yet the mode passed is still
        // DirectDownload.
        owner.openUri(context, downloadUri, DownloadMode.DirectDownload);
    }
}
