package com.sdk.core.store.billing.iab;

/**
 * Stand-in for the billing service's consume callback.
 */
public interface ConsumeListener {
    void onConsumeFinished(Purchase purchase, BillingResult result);
}
