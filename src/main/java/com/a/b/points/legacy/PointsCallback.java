/*
 * Bridges the inventory purchase callback to the app's status callback by wrapping each outcome as
 * a share status, and drops the outcome when no app callback was given.
 */
package com.a.b.points.legacy;

import com.app.settings.points.ShareStatusCallback;
import com.b.a.inventory.Outcome;
import com.b.a.inventory.PurchaseCallback;

class PointsCallback implements PurchaseCallback {
	final PointsService own;
	final ShareStatusCallback cb;

	PointsCallback(PointsService owner, ShareStatusCallback callback) {
		own = owner;
		cb = callback;
	}

	@Override
	public void onPurchaseResult(Outcome result) {
		if (cb != null) {
			cb.onStatus(new PointsResult(result));
		}
	}
}
