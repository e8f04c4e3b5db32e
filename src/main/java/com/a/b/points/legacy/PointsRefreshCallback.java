/*
 * Relays the end of a points sync to the app's status callback by wrapping the outcome as a share
 * status; nothing is reported when the app callback is null.
 */
package com.a.b.points.legacy;

import com.app.settings.points.ShareStatusCallback;
import com.b.a.inventory.Outcome;
import com.b.a.inventory.SyncCallback;

class PointsRefreshCallback implements SyncCallback {
	final PointsService own;
	final ShareStatusCallback cb;

	PointsRefreshCallback(PointsService owner, ShareStatusCallback callback) {
		own = owner;
		cb = callback;
	}

	@Override
	public void onKickEnded(Outcome result) {
		if (cb != null) {
			cb.onStatus(new PointsResult(result));
		}
	}
}
