/*
 * Second half of findPurchase's single refresh: after the inventory query returns, it repeats the
 * lookup against the updated cache with querying turned off.
 */
package com.b.a.billing;

import com.sdk.core.store.billing.iab.BillingResult;
import com.sdk.core.store.billing.iab.Inventory;
import com.sdk.core.store.billing.iab.InventoryListener;

class RetryInventoryListener implements InventoryListener {
	final InAppBillingHelper helper;
	final String sku;
	final PurchaseQueryCallback listener;
	
	RetryInventoryListener(InAppBillingHelper helper, String sku, PurchaseQueryCallback listener) {
		this.helper = helper;
		this.sku = sku;
		this.listener = listener;
	}
	
	@Override
	public void onInventoryReceived(BillingResult result, Inventory inventory) {
		// The arguments are ignored because InventoryUpdateListener has already stored a
		// successful inventory; passing false prevents another query.
		helper.findPurchase(false, sku, listener);
	}
}
