/*
 * Looks up products by id and lists a product's sub items.
 */
package com.b.a.inventory;

import java.util.List;

public interface ItemSource {

    Product findItem(String id);

    List getSubItemsOf(String id);
}
