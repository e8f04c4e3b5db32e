/*
 * Default consume listener for InAppBillingHelper; it only writes a debug log line with the
 * product id and the consume result.
 */
package com.b.a.billing;

import android.util.Log;

import com.sdk.core.store.billing.iab.BillingResult;
import com.sdk.core.store.billing.iab.ConsumeListener;
import com.sdk.core.store.billing.iab.Purchase;

class ConsumeFinishedLogger implements ConsumeListener {
	final InAppBillingHelper helper;
	
	ConsumeFinishedLogger(InAppBillingHelper helper)
	{
		this.helper = helper;
	}
	
	@Override
	public void onConsumeFinished(Purchase purchase, BillingResult result) {
		// Uses the helper's shared tag, so these lines appear beside the helper's own error logs.
		Log.d(InAppBillingHelper.TAG, "onConsumeFinished: " + purchase.getSku() + " " + result);
	}
}
