/*
 * First stage of startSetup. A failed service setup is recorded and finishes at once, while a
 * successful one starts an inventory query whose result completes setup in SetupResultListener.
 */
package com.b.a.billing;

import com.sdk.core.store.billing.iab.BillingResult;
import com.sdk.core.store.billing.iab.SetupFinishedListener;

class SetupCallback implements SetupFinishedListener {
	final InAppBillingHelper helper;
	final Runnable finishAction;
	
	SetupCallback(InAppBillingHelper helper, Runnable finishAction) {
		this.helper = helper;
		this.finishAction = finishAction;
	}
	
	@Override
	public void onSetupFinished(BillingResult result) {
		if (result.isFailure()) {
			helper.logError("Problem setting up in-app billing: " + result);
			// Storing the failure makes setupResult non-null but unsuccessful, so isSetupDone
			// stays false and a later startSetup tries again.
			helper.setupResult = result;
			finishAction.run();
		}
		else {
			// The finish action waits until the inventory has loaded.
			helper.queryInventory(new SetupResultListener(this));
		}
	}
}
