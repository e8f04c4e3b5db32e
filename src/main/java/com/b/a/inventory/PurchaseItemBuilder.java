/*
 * Edits a private copy of a PurchaseItem through chained setters. Each build returns a fresh copy,
 * so later setter calls never change records already built.
 */
package com.b.a.inventory;

import org.joda.time.DateTime;

public class PurchaseItemBuilder {
    private PurchaseItem item;

    private PurchaseItemBuilder() {
    }

    PurchaseItemBuilder(PurchaseItem pi) {
        this.item = new PurchaseItem(pi);
    }

    public PurchaseItem build() {
        PurchaseItem ret = new PurchaseItem(this.item);
        return ret;
    }

    public PurchaseItemBuilder setCount(int count) {
        this.item.count = count;
        return this;
    }

    public PurchaseItemBuilder setPurchaseTime(DateTime time) {
        this.item.purchaseTime = time;
        return this;
    }

    public PurchaseItemBuilder setExpiration(DateTime time) {
        this.item.expiration = time;
        return this;
    }

}
