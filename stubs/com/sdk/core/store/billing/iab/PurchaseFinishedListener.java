package com.sdk.core.store.billing.iab;

/**
 * Stand-in for the billing service's purchase flow callback; purchase is null when none was made.
 */
public interface PurchaseFinishedListener {
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
