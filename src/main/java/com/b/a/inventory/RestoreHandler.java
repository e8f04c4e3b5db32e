/*
 * Handles the server's purchase list. A successful result updates the server-side record, and the
 * caller's SyncCallback always gets the outcome, success or not.
 */
package com.b.a.inventory;

import com.quanenix.sdk.inventory.points.PurchasesVersionCallback;
import com.quanenix.sdk.inventory.points.PurchasesVersionResult;

class RestoreHandler implements PurchasesVersionCallback {
	final PointManagerImpl owner;
	final SyncCallback     callback;

	RestoreHandler(PointManagerImpl owner, SyncCallback callback) {
		this.owner   =owner;
		this.callback=callback;
	}

	@Override
	public void onResult(PurchasesVersionResult result) {
		if (result.isSuccess()) {
			owner.cumulativeRecord.onInventoryUpdate(result);
		}

		callback.onKickEnded(new BasicOutcome(result));
	}
}
