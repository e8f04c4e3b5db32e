/*
 * Bridges the gateway's verification result to a PurchaseListener. An accepted purchase is
 * consumed first and success is reported from the consume callback, while an error is passed on
 * straight away.
 */
package com.b.a.billing;

import com.sdk.core.store.billing.verify.PurchaseResult;
import com.sdk.core.store.billing.verify.PurchaseResultCallback;
import com.sdk.core.store.billing.iab.Purchase;
import com.b.a.billing.billgate.BillingError;

class PurchaseResultAdapter implements PurchaseResultCallback {
	final InAppBillingHelper helper;
	final PurchaseListener listener;
	
	PurchaseResultAdapter(InAppBillingHelper helper, PurchaseListener listener)
	{
		this.helper = helper;
		this.listener = listener;
	}
	
	@Override
	public void onPurchaseSuccess(Purchase purchase) {
		// The listener hears nothing until the consume finishes.
		helper.consume(purchase, new ConsumeAfterPurchaseListener(this));
	}
	
	@Override
	public void onPurchaseError(Purchase purchase,
			PurchaseResult result, boolean retry) {
		// The cast holds for results from JsonResponseHandler, which always passes a BillingError.
		// The retry flag is not forwarded.
		listener.onFailure(purchase, (BillingError)result);
	}
}
