/*
 * Receives the answer from the point-shortage dialog; a true answer opens the purchase screen and
 * a false one does nothing.
 */
package com.app.settings;

import android.webkit.ValueCallback;

class PointShortageCallback implements ValueCallback {
    final PurchaseResultHandler purchaseHandler;

    PointShortageCallback(PurchaseResultHandler purchaseHandler) {
        this.purchaseHandler = purchaseHandler;
    }

    @Override
    public void onReceiveValue(Object args) {
        // The value arrives untyped and is cast to Boolean.
        onConfirmed((Boolean) args);
    }

    public void onConfirmed(Boolean yes) {
        if (yes.booleanValue()) {
            this.purchaseHandler.activity.launchPurchaseActivity();
        }
    }
}
