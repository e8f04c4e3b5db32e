package com.app.settings.points;

import com.toolkit.core.inventory.local.store.InventoryManager;

public interface PointsTransactionCallback
{

	/**
	 * Receives the inventory manager and the store provider.
	 */
	void run( InventoryManager itemManager, PointStorageProvider storageProvider );

}
