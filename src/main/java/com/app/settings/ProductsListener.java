/*
 * A successful query passes the inventory on, while a failed one passes null, which showProducts
 * treats as no products, so it shows the empty view.
 */
package com.app.settings;

import com.sdk.core.store.billing.iab.BillingResult;
import com.sdk.core.store.billing.iab.Inventory;
import com.sdk.core.store.billing.iab.InventoryListener;

/**
 * Hands the store's products to the purchase screen; a failed query offers none.
 */
class ProductsListener implements InventoryListener {
	final PurchaseActivity activity;

	ProductsListener(PurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInventoryReceived(BillingResult result, Inventory inventory) {
		this.activity.showProducts(result.isSuccess() ? inventory : null);
	}
}
