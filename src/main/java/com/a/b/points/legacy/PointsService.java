/*
 * Implements the app's point manager over the inventory point store: queries are forwarded
 * directly, while purchases and point syncs report back through callbacks that wrap the outcome as
 * a share status.
 */
package com.a.b.points.legacy;

import com.app.settings.points.Item;
import com.app.settings.points.PointManager;
import com.app.settings.points.ShareStatusCallback;
import com.b.a.inventory.PointStore;
import com.b.a.inventory.Product;

public class PointsService implements PointManager {
	private PointStore service;

	public PointsService(PointStore s) {
		service = s;
	}

	/**
	 * Only items produced by the legacy repository work here; any other Item implementation throws
	 * ClassCastException.
	 */
	private Product unwrap(Item i) {
		return ((PointsItem) i).getPoint();
	}

	public PointStore getService() {
		return service;
	}

	@Override
	public long getPoints() {
		return getService().getPoints();
	}

	@Override
	public boolean hasItem(String itemId) {
		return getService().isOwned(itemId);
	}

	@Override
	public boolean canConsume(Item i) {
		return getService().canAfford(unwrap(i));
	}

	@Override
	public void consumeItem(Item item, ShareStatusCallback cb) {
		getService().purchase(unwrap(item), new PointsCallback(this, cb));
	}

	@Override
	public void refreshPoints(ShareStatusCallback cb) {
		getService().syncPoints(new PointsRefreshCallback(this, cb));
	}

}
