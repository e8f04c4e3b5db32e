/*
 * Read-only lookup of store items, and of an item's sub-items, by identifier string.
 */
package com.quanenix.sdk.inventory.catalog.items;

import java.util.List;

public interface ItemCatalog {
  public StoreItem getItem( String identifier );
  public List getSubItemsOf( String identifier );
}
