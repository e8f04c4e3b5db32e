/*
 * Final step of a verified purchase: once the purchase has been consumed, it reports success to
 * the listener held by the PurchaseResultAdapter.
 */
package com.b.a.billing;

import com.sdk.core.store.billing.iab.BillingResult;
import com.sdk.core.store.billing.iab.ConsumeListener;
import com.sdk.core.store.billing.iab.Purchase;

class ConsumeAfterPurchaseListener implements ConsumeListener {
	final PurchaseResultAdapter adapter;
	
	ConsumeAfterPurchaseListener(PurchaseResultAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onConsumeFinished(Purchase purchase, BillingResult result) {
		// Success is reported whatever the consume result is; neither the purchase nor the result
		// is inspected.
		adapter.listener.onSuccess();
	}
};
