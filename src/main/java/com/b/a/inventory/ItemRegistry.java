/*
 * Keeps one shared registry that maps ids to products in insertion order. add registers a product
 * and, recursively, every product in its sub-item list. A duplicate id throws
 * IllegalArgumentException, and a listed sub-item without a parent id throws AssertionError.
 */
package com.b.a.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ItemRegistry implements ItemSource {
    private static ItemRegistry INSTANCE = new ItemRegistry();
    private static List EMPTY = Collections.unmodifiableList(new ArrayList());
    private Map items = new LinkedHashMap();

    /**
     * @return インスタンス。
     */
    public static ItemRegistry getInstance() {
        return ItemRegistry.INSTANCE;
    }

    private void register(Product item, String id) {
        if (this.items.containsKey(id)) {
            throw new IllegalArgumentException("the manager already contains an item with identifier `" + id + '\'');
        }
        // The product is stored before its sub items are visited, so a failure partway leaves the
        // earlier entries registered.
        this.items.put(id, item);

        if (item.hasSubItems()) {
            Iterator it = item.getSubItems().iterator();
            while (it.hasNext()) {
                Product subItem = (Product) it.next();
                if (!subItem.isSubItem()) {
                    throw new AssertionError("getSubItems() contains non-subItem item!");
                }
                this.register(subItem, subItem.getId());
            }
        }
    }

    @Override
    public Product findItem(String id) {
        return (Product) this.items.get(id);
    }

    /**
     * adds specified item and its sub items to the manager.
     *
     * @param item
     */
    public void add(Product item) {
        this.register(item, item.getId());
    }

    @Override
    public List getSubItemsOf(String id) {
        Product pi = this.findItem(id);
        // Unknown ids and products without sub items share one unmodifiable empty list.
        return pi != null && pi.hasSubItems() ? pi.getSubItems() : ItemRegistry.EMPTY;
    }
}
