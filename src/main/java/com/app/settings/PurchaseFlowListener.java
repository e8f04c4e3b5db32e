/*
 * Only a successful result with a non-null purchase calls pointify; any other result, including a
 * success without a purchase, does nothing, so no progress dialog or message appears.
 */
package com.app.settings;

import com.sdk.core.store.billing.iab.BillingResult;
import com.sdk.core.store.billing.iab.Purchase;
import com.sdk.core.store.billing.iab.PurchaseFinishedListener;

/**
 * The end of the store's purchase flow: only a purchase that was made goes on to become points;
 * a cancelled or failed flow leaves the screen as it is.
 */
class PurchaseFlowListener implements PurchaseFinishedListener {
	final PurchaseActivity activity;

	PurchaseFlowListener(PurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPurchaseFinished(BillingResult result, Purchase purchase) {
		if (result.isSuccess() && purchase != null) {
			this.activity.pointify(purchase);
		}
	}
}
