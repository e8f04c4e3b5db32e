/*
 * Work that runs with the SDK item manager and a store provider.
 */
package com.app.settings.points;

public interface PointsTransactionCallback
{

	void run( com.quanenix.sdk.inventory.catalog.items.ItemManager itemManager, PointStorageProvider storageProvider );

}
