/*
 * Each row gets its own listener holding its sku, so a click starts the purchase flow for exactly
 * that product.
 */
package com.app.settings;

import android.view.View;

/**
 * A product row of the purchase screen: buys its sku.
 */
class ProductClickListener implements View.OnClickListener {
	final PurchaseActivity activity;
	final String sku;

	ProductClickListener(PurchaseActivity activity, String sku) {
		this.activity = activity;
		this.sku = sku;
	}

	@Override
	public void onClick(View v) {
		this.activity.purchase(this.sku);
	}
}
