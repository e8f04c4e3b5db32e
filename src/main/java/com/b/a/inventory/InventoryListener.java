package com.b.a.inventory;

public interface InventoryListener {
    /**
     * invoked when inventory changes.
     *
     * @param newInventory
     */
    void onInventoryChanged(PurchaseInventory newInventory);
}
