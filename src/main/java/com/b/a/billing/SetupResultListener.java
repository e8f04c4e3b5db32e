/*
 * Ends startSetup by storing the inventory query's result as the helper's setup result and then
 * running the caller's finish action, on success and failure alike.
 */
package com.b.a.billing;

import com.sdk.core.store.billing.iab.BillingResult;
import com.sdk.core.store.billing.iab.Inventory;
import com.sdk.core.store.billing.iab.InventoryListener;

class SetupResultListener implements InventoryListener {
	final SetupCallback setupCallback;
	
	SetupResultListener(SetupCallback setupCallback) {
		this.setupCallback = setupCallback;
	}
	
	@Override
	public void onInventoryReceived(BillingResult result,
			Inventory inventory) {
		// A failed query here leaves isSetupDone false even though the service itself set up.
		setupCallback.helper.setupResult = result;
		setupCallback.finishAction.run();
	}
};
