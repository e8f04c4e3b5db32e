package com.sdk.core.store.billing.verify;

import com.sdk.core.store.billing.iab.Purchase;

/**
 * Stand-in for the billing library's verification callback.
 */
public interface PurchaseResultCallback {
    void onPurchaseSuccess(Purchase purchase);

    void onPurchaseError(Purchase purchase, PurchaseResult result, boolean retry);
}
