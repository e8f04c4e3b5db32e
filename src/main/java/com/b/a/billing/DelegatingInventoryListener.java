/*
 * Passes inventory results straight to another listener and leaves the helper's cached inventory
 * alone, unlike InventoryUpdateListener. queryInventoryForSkus uses it.
 */
package com.b.a.billing;

import com.sdk.core.store.billing.iab.BillingResult;
import com.sdk.core.store.billing.iab.Inventory;
import com.sdk.core.store.billing.iab.InventoryListener;

class DelegatingInventoryListener implements InventoryListener {
	final InAppBillingHelper helper;
	final InventoryListener delegate;
	
	DelegatingInventoryListener(InAppBillingHelper helper, InventoryListener delegate)
	{
		this.helper = helper;
		this.delegate = delegate;
	}
	
	@Override
	public void onInventoryReceived(BillingResult result,
			Inventory inventory) {
		// The delegate must be non-null, because unlike InventoryUpdateListener there is no null
		// check here.
		delegate.onInventoryReceived(result, inventory);
	}
}
