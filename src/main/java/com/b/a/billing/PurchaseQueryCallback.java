/*
 * Receives the outcome of a purchase lookup; the purchase is null when none was found.
 */
package com.b.a.billing;

import com.sdk.core.store.billing.iab.Purchase;

public interface PurchaseQueryCallback {
	public void onPurchaseFound(Purchase purchase);
}
