/*
 * Keeps one process-wide catalog that maps identifiers to store items in insertion order. Adding
 * an item also walks its sub-item tree and puts every item in it into the same map.
 */
package com.quanenix.sdk.inventory.catalog.items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ItemManager implements ItemCatalog {
  private static ItemManager instance = new ItemManager();

  public static ItemManager getInstance() {
    return instance;
  }

  private Map items = new LinkedHashMap();
  private static List EMPTY_LIST = Collections.unmodifiableList( new ArrayList() );

  // Registers the item and, recursively, all of its sub-items.
  private void register(StoreItem item, String identifier) {
    // A duplicate throws, but items already put earlier in the same add call stay registered. That
    // includes a parent whose later sub-item clashes.
    if ( items.containsKey( identifier ) )
      throw new IllegalArgumentException("the manager already contains an item with identifier `" + identifier + "'");

    items.put( identifier, item );

    if ( !item.hasSubItems() ) return;

    List subs = item.getSubItems();

    for (Iterator it = subs.iterator(); it.hasNext();) {
      StoreItem sub = (StoreItem) it.next();
      if ( !sub.isSubItem() )
        throw new AssertionError("getSubItems() contains non-subItem item!");
      // Sub-items are keyed by their own identifier, and each must have a parent set or the
      // AssertionError above fires.
      register( sub,  sub.getIdentifier() );
    }
  }

  @Override
  public StoreItem getItem(String identifier) {
    return (StoreItem) items.get(identifier);
  }

  public void add(StoreItem storeItem) {
    register( storeItem, storeItem.getIdentifier() );
  }

  @Override
  public List getSubItemsOf(String identifier) {
    StoreItem item = getItem(identifier);
    // Unknown identifiers and items without sub-items share one unmodifiable empty list. Otherwise
    // the item's own list is returned as it is.
    return (item == null || !item.hasSubItems()) ? EMPTY_LIST : item.getSubItems();
  }

}
