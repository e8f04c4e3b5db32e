/*
 * Applies the server's answer to a push of pending cumulative changes. A success updates the
 * server-side record. The local store always gets the result together with the delta that was
 * sent, and the local file is then saved. Only after that is the caller notified.
 */
package com.b.a.inventory;

import com.quanenix.sdk.inventory.points.PurchasesCallback;
import com.quanenix.sdk.inventory.points.PurchasesResult;

import org.joda.time.DateTime;

class PushResultHandler implements PurchasesCallback {
	final PointManagerImpl owner;
	final Product            item;
	final DateTime           time;
	final PurchaseResult delta;
	final SyncCallback       callback;

	PushResultHandler(PointManagerImpl owner, Product item, DateTime time, PurchaseResult delta, SyncCallback callback) {
		this.owner   =owner;
		this.item    =item;
		this.time    =time;
		this.delta   =delta;
		this.callback=callback;
	}

	@Override
	public void onResult(PurchasesResult result) {
		if (result.isSuccess()) {
			owner.cumulativeRecord.onPurchaseFinished(result, item, time);
		}
		owner.localRecord.onPurchaseResult(result, delta);
		owner.saveLocal(owner.localRecord, owner.localFileName);
		callback.onKickEnded(new BasicOutcome(result));
	}
}
