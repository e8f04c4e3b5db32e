/*
 * Describes one purchasable product: its id, type, period, quantity, expiry rounding, optional
 * sub-item list and parent id. Its fields are package-private and are set directly by code in this
 * package.
 */
package com.b.a.inventory;

import android.content.Context;

import java.util.List;

public class Product {
    Context context;
    String id;
    int flags;
    ItemType type;
    int titleResId;
    int periodDays;
    int quantity;
    Rounding rounding;
    List subItems;
    String parentId;

    Product() {
    }

    /**
     * The sub-item list is shared with the prototype by reference, not duplicated.
     */
    private Product(Product proto) {
        this.context = proto.context;
        this.id = proto.id;
        this.parentId = proto.parentId;
        this.type = proto.type;
        this.titleResId = proto.titleResId;
        this.quantity = proto.quantity;
        this.periodDays = proto.periodDays;
        this.rounding = proto.rounding;
        this.flags = proto.flags;
        this.subItems = proto.subItems;
    }

    public String getId() {
        return this.id;
    }

    public boolean isSubItem() {
        // A product counts as a sub item exactly when a parent id is set.
        return this.parentId != null;
    }

    public String getParentId() {
        return this.parentId;
    }

    public ItemType getType() {
        return this.type;
    }

    public String getTitle() {
        // A zero resource id gives an empty title without touching the context.
        return this.titleResId == 0 ? "" : this.context.getString(this.titleResId);
    }

    /**
     * returns quantity.
     *
     * @return
     */
    public int getQuantity() {
        return this.quantity;
    }

    /**
     * returns period in days before expiring the purchased item.
     *
     * @return
     */
    public int getPeriodDays() {
        return this.periodDays;
    }

    public Rounding getRounding() {
        return this.rounding;
    }

    public boolean hasSubItems() {
        // Null and empty lists both count as having no sub items.
        return this.subItems != null && !this.subItems.isEmpty();
    }

    public List getSubItems() {
        return this.subItems;
    }

    public boolean isQuantityBased() {
        // Only a positive quantity counts; zero or a negative quantity does not.
        return this.getQuantity() > 0;
    }
}
