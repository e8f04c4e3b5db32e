/*
 * Handles the server's points answer. On success it updates the server-side record and logs the
 * new total balance. In every case it reports the outcome to the SyncCallback.
 */
package com.b.a.inventory;

import android.util.Log;

import com.quanenix.sdk.inventory.points.PointsCallback;
import com.quanenix.sdk.inventory.points.PointsResult;

class SyncHandler implements PointsCallback {
	final PointManagerImpl owner;
	final SyncCallback     callback;

	SyncHandler(PointManagerImpl owner, SyncCallback syncCallback) {
		this.owner   =owner;
		this.callback=syncCallback;
	}

	@Override
	public void onResult(PointsResult result) {
		if (result.isSuccess()) {
			owner.cumulativeRecord.onPointUpdate(result);
			Log.d("PointManagerImpl", "sync points: "+owner.getPoints());
		}

		callback.onKickEnded(new BasicOutcome(result));
	}
}
