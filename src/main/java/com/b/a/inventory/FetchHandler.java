/*
 * Passes the server's answer to a user id request on to a ValueListener. On success the listener
 * gets the id and the code, and the id is then saved to the owner's storage. On failure the
 * listener gets a null id with the code.
 */
package com.b.a.inventory;

import com.quanenix.sdk.inventory.points.UidCallback;
import com.quanenix.sdk.inventory.points.UidResult;

class FetchHandler implements UidCallback {
	final PointManagerImpl owner;
	final ValueListener    callback;

	FetchHandler(PointManagerImpl owner, ValueListener listener) {
		this.owner   =owner;
		this.callback=listener;
	}

	@Override
	public void onResult(UidResult result) {
		if (result.isSuccess()) {
			callback.onValue(result.getUid(), result.getCode());
			owner.storage.saveUid(result.getUid());

		}else {
			callback.onValue(null, result.getCode());
		}
	}
}
