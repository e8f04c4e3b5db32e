/*
 * Saves the owner's cumulative record to the owner's cumulative file each time that record reports
 * a change.
 */
package com.b.a.inventory;

class CumulativeListenerImpl implements InventoryListener {
	final PointManagerImpl owner;

	CumulativeListenerImpl(PointManagerImpl owner) {
		this.owner =owner;
	}

	@Override
	public void onInventoryChanged(PurchaseInventory cumulativeRecord) {
		owner.saveCumulative(cumulativeRecord, owner.cumulativeFileName);
	}
}
