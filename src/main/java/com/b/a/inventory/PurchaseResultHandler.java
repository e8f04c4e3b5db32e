/*
 * Takes the executor's answer to a non-cumulative purchase and lets the manager record it when it
 * succeeded. It then reports the outcome to the caller's listener, which may be null.
 */
package com.b.a.inventory;

import com.quanenix.sdk.inventory.points.PurchasesCallback;
import com.quanenix.sdk.inventory.points.PurchasesResult;

import org.joda.time.DateTime;

class PurchaseResultHandler implements PurchasesCallback {
	final PointManagerImpl owner;
	final Product                 item;
	final DateTime                time;
	final PurchaseCallback  listener;

	PurchaseResultHandler(PointManagerImpl owner, Product item, DateTime time, PurchaseCallback listener) {
		this.owner   =owner;
		this.item    =item;
		this.time    =time;
		this.listener=listener;
	}

	@Override
	public void onResult(PurchasesResult result) {
		// Recording comes first, so the record is already updated when the listener runs.
		owner.recordPurchase(result, item, time);
		if (listener!=null) listener.onPurchaseResult(new BasicOutcome(result));
	}
}
