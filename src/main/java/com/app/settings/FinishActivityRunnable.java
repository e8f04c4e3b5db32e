/*
 * Finishes the settings activity held by a purchase result handler; it is passed to showNotice as
 * the step that follows the ads-disabled notice.
 */
package com.app.settings;

class FinishActivityRunnable implements Runnable {
    final PurchaseResultHandler purchaseHandler;

    FinishActivityRunnable(PurchaseResultHandler purchaseHandler) {
        this.purchaseHandler = purchaseHandler;
    }

    @Override
    public void run() {
        this.purchaseHandler.activity.finish();
    }
}
