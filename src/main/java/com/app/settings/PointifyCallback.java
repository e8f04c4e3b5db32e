/*
 * Carries the purchase and its Pointifier, so the purchase screen receives all three when the sync
 * ends.
 */
package com.app.settings;

import com.b.a.inventory.Outcome;
import com.b.a.inventory.SyncCallback;
import com.common.core.billing.iab.pointify.Pointifier;
import com.sdk.core.store.billing.iab.Purchase;

/**
 * Tells the purchase screen how turning one purchase into points ended; the pointifier is kept so
 * that a failure can be retried.
 */
class PointifyCallback implements SyncCallback {
	final PurchaseActivity activity;
	final Purchase purchase;
	/**
	 * Not final, because PurchaseActivity sets it after construction: the Pointifier itself needs
	 * this callback in order to be built.
	 */
	Pointifier pointifier;

	PointifyCallback(PurchaseActivity activity, Purchase purchase) {
		this.activity = activity;
		this.purchase = purchase;
	}

	@Override
	public void onKickEnded(Outcome result) {
		this.activity.onPointified(this.pointifier, this.purchase, result);
	}
}
