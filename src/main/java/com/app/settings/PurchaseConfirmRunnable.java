/*
 * Stored by ShareConfirmCallback on the settings activity. When run, it confirms the share with
 * true and passes a runnable that refreshes the shown points.
 */
package com.app.settings;

import com.app.settings.points.ShareDialogListener;

class PurchaseConfirmRunnable implements Runnable {
    final ShareConfirmCallback shareCallback;
    final ShareDialogListener confirmation;

    PurchaseConfirmRunnable(ShareConfirmCallback shareCallback, ShareDialogListener confirmation) {
        this.shareCallback = shareCallback;
        this.confirmation = confirmation;
    }

    @Override
    public void run() {
        this.confirmation.share(true, new UpdatePointsRunnable(this));
    }
}
