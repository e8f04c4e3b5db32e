/*
 * Caller-facing result of verifyPurchase: success after the purchase is consumed, or failure with
 * the gateway's error.
 */
package com.b.a.billing;

import com.sdk.core.store.billing.iab.Purchase;
import com.b.a.billing.billgate.BillingError;

public interface PurchaseListener {
	void onSuccess();
	/**
	 * error is the BillingError produced while handling the gateway reply.
	 */
	void onFailure(Purchase purchase, BillingError error);
}
