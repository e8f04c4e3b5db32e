/*
 * Builds an indeterminate progress dialog showing a fixed message for the given activity.
 */
package com.app.settings.points;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.lib.common.DialogProvider;

final class ProgressDialogProvider implements DialogProvider {
    final Activity activity;
    final CharSequence message;

    ProgressDialogProvider(Activity activity, CharSequence message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public Dialog createDialog() {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setIndeterminate(true);
        // The dialog ignores the back key and outside touches, so the code that shows it must also
        // dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(message);

        return dialog;
    }
}
