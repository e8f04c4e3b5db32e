package com.sdk.core.store.billing.verify;

import com.sdk.core.store.billing.iab.Purchase;

/**
 * Stand-in for the billing library's purchase verification hook: sends a purchase off for
 * verification and reports the verdict to the callback.
 */
public interface PurchaseRequestHandler {
    void handlePurchase(Purchase purchase, PurchaseResultCallback callback);
}
