/*
 * Records one server purchase: the product, purchase time, optional expiration and a count.
 * Changes are made on copies: toBuilder copies the record into a builder, and build returns
 * another copy.
 */
package com.b.a.inventory;

import org.joda.time.DateTime;

public class PurchaseItem {
    Product item;
    DateTime purchaseTime;
    DateTime expiration;
    int count;

    private PurchaseItem() {
    }

    /**
     * Copies the fields one by one; the Product reference is shared between the two records.
     */
    PurchaseItem(PurchaseItem orig) {
        this.item = orig.item;
        this.purchaseTime = orig.purchaseTime;
        this.expiration = orig.expiration;
        this.count = orig.count;
    }

    PurchaseItem(Product item) {
        this.item = item;
    }

    public String getId() {
        return this.item.getId();
    }

    public Product getItem() {
        return this.item;
    }

    /**
     * the value of count is negative sign of server's value.
     *
     * @return
     */
    public int getCount() {
        return this.count;
    }

    public PurchaseItemBuilder toBuilder() {
        return new PurchaseItemBuilder(this);
    }
}
