package com.sdk.core.store.billing.iab;

/**
 * Stand-in for the billing service's setup callback.
 */
public interface SetupFinishedListener {
    void onSetupFinished(BillingResult result);
}
