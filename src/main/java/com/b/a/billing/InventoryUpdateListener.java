/*
 * Wraps an inventory listener so every result first goes through the helper, which caches a
 * successful inventory, and then reaches the optional delegate. Setup and findPurchase rely on
 * this order to see fresh data.
 */
package com.b.a.billing;

import com.sdk.core.store.billing.iab.BillingResult;
import com.sdk.core.store.billing.iab.Inventory;
import com.sdk.core.store.billing.iab.InventoryListener;

class InventoryUpdateListener implements InventoryListener {
	final InAppBillingHelper helper;
	final InventoryListener delegate;
	
	InventoryUpdateListener(InAppBillingHelper helper, InventoryListener delegate)
	{
		this.helper = helper;
		this.delegate = delegate;
	}
	
	@Override
	public void onInventoryReceived(BillingResult result, Inventory inventory)
	{
		// Must run before the delegate, so that a retried lookup finds the new inventory.
		helper.handleInventoryResult(result, inventory);
		// A null delegate makes this a cache-only refresh.
		if (null != delegate) {
			delegate.onInventoryReceived(result, inventory);
		}
	}
};
