/*
 * Keeps at most one dialog: show creates one through the provider only while no outcome has
 * arrived and none exists yet, and countDown records the outcome and dismisses the dialog if it is
 * showing.
 */
package com.lib.common;

import android.app.Dialog;

/**
 * A dialog shown while an operation runs and closed by countDown when its outcome arrives. The
 * outcome may arrive before show is called; the dialog is then never shown.
 */
public class ManagedDialog {
    private DialogProvider provider;
    private Dialog dialog;
    private boolean finished;

    public ManagedDialog(DialogProvider provider) {
        this.provider = provider;
    }

    public void show() {
        if (!finished && dialog == null) {
            dialog = provider.createDialog();
            dialog.show();
        }
    }

    public void countDown() {
        finished = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
