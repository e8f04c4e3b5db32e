/*
 * Implements the app's point manager on top of a purchase client: balance, ownership and
 * affordability queries are forwarded, and purchases report back through a callback that wraps
 * each result as a share status.
 */
package com.a.b.points.current;

import com.app.settings.points.Item;
import com.app.settings.points.PointManager;
import com.app.settings.points.ShareStatusCallback;
import com.quanenix.sdk.inventory.catalog.items.StoreItem;

public class ModernPointsService implements PointManager {
	private com.b.a.l.b.history.PointManager client;

	public ModernPointsService(com.b.a.l.b.history.PointManager c) {
		client = c;
	}

	/**
	 * Items must be the wrappers made by the matching repository; any other Item implementation
	 * throws ClassCastException here.
	 */
	private StoreItem unwrap(Item i) {
		return ((ModernPointsItem) i).getPoint();
	}

	public com.b.a.l.b.history.PointManager getClient() {
		return client;
	}

	@Override
	public long getPoints() {
		return getClient().getBalance();
	}

	@Override
	public boolean hasItem(String itemId) {
		return getClient().isOwned(itemId);
	}

	@Override
	public boolean canConsume(Item i) {
		return getClient().canPurchase(unwrap(i));
	}

	@Override
	public void consumeItem(Item item, ShareStatusCallback cb) {
		getClient().purchase(unwrap(item), new ModernRefreshCallback(this, cb));
	}

	@Override
	public void refreshPoints(ShareStatusCallback cb) {
		// A null callback makes this call do nothing.
		if (cb != null) {
			// No sync here; report the shared default success result
			cb.onStatus(ModernPointsResult.getInstance());
		}
	}

}
