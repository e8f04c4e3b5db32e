/*
 * Handles the share dialog in two steps. It first stores on the activity a runnable that confirms
 * the share. It then opens the dialog's URI in WebViewActivity for a result with request code 3.
 */
package com.app.settings;

import android.app.Dialog;

import com.app.settings.points.ShareDialogHandler;
import com.app.settings.points.ShareDialogListener;

class ShareConfirmCallback implements ShareDialogHandler {
    final SettingsActivity activity;

    ShareConfirmCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Dialog dialog, ShareDialogListener purchaseConfirmation) {
        this.activity.runnableOnFinishingShareActivity = new PurchaseConfirmRunnable(this, purchaseConfirmation);
        this.activity.startActivityForResult(WebViewActivity.newIntent(this.activity, purchaseConfirmation.getUri()), 3);
    }
}
