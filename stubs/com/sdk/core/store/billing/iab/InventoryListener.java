package com.sdk.core.store.billing.iab;

/**
 * Stand-in for the billing service's inventory query callback.
 */
public interface InventoryListener {
    void onInventoryReceived(BillingResult result, Inventory inventory);
}
