/*
 * Dialog button listener that forwards any click to UpdateDialogListener.onLater; AlertDialog's
 * own button handling dismisses the dialog.
 */
package com.b.a.updater.ui;

import android.content.DialogInterface;

class LaterClickListener implements DialogInterface.OnClickListener {
    final UpdateDialogBuilder owner;
    final UpdateDialogListener listener;

    LaterClickListener(UpdateDialogBuilder owner, UpdateDialogListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onLater();
    }
}
