/*
 * Relays a finished purchase to the app's status callback by wrapping the raw result as a share
 * status; when the app callback is null the result is dropped.
 */
package com.a.b.points.current;

import com.app.settings.points.ShareStatusCallback;
import com.b.a.l.b.history.PurchaseCallback;
import com.b.a.l.b.history.PurchaseResult;

class ModernRefreshCallback implements PurchaseCallback {
	final ModernPointsService own;
	final ShareStatusCallback cb;

	ModernRefreshCallback(ModernPointsService owner, ShareStatusCallback callback) {
		own = owner;
		cb = callback;
	}

	@Override
	public void onResult(PurchaseResult result) {
		if (cb != null) {
			cb.onStatus(new ModernPointsResult(result));
		}
	}
}
