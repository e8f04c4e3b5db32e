/*
 * Declares the point store operations: balance and affordability checks, ownership lookup,
 * purchases, pushes of cumulative items, and syncing or restoring from the server.
 */
package com.b.a.inventory;

/**
 * Interface for managing purchases relative to a managed point system.
 */
public interface PointStore {
	ItemSource getSyncState();

	void syncPoints(SyncCallback callback);

	void purchase(Product item, PurchaseCallback callback);

	void pushCumulative(Product item, SyncCallback callback);

	boolean canAfford(Product item);

	boolean isOwned(String id);

	long getPoints();

	void restore(SyncCallback syncCallback);

	boolean buyNonConsumable(Product item);
}
