package com.app.settings;

/**
 * Refreshes the settings activity's current points, reaching that activity through the parent
 * runnable's share callback.
 */
class UpdatePointsRunnable implements Runnable {
    final PurchaseConfirmRunnable parentRunnable;

    UpdatePointsRunnable(PurchaseConfirmRunnable purchaseConfirmRunnable) {
        this.parentRunnable = purchaseConfirmRunnable;
    }

    @Override
    public void run() {
        this.parentRunnable.shareCallback.activity.updateCurrentPoints();
    }
}
