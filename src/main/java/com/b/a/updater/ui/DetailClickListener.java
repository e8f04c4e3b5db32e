/*
 * Dialog button listener that forwards any click to UpdateDialogListener.onDetail with the URI
 * captured when the dialog was built.
 */
package com.b.a.updater.ui;

import android.content.DialogInterface;
import android.net.Uri;

class DetailClickListener implements DialogInterface.OnClickListener {
    final UpdateDialogBuilder owner;
    final UpdateDialogListener listener;
    final Uri uri;

    DetailClickListener(UpdateDialogBuilder owner, UpdateDialogListener listener, Uri uri) {
        this.owner = owner;
        this.listener = listener;
        this.uri = uri;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onDetail(uri);
    }
}
