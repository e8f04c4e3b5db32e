/*
 * Wraps one StoreItemBuilder for a bonus entry whose identifier is fixed at construction; the
 * setters chain, and build returns the library item.
 */
package com.toolkit.core.inventory.local.store;

import android.content.Context;

import com.quanenix.sdk.inventory.catalog.items.ItemType;
import com.quanenix.sdk.inventory.catalog.items.StoreItem;
import com.quanenix.sdk.inventory.catalog.items.StoreItemBuilder;

/**
 * A bonus entry. It carries its points negated, so that buying it adds them to the balance.
 */
public class StoreBonusBuilder {
    private StoreItemBuilder builder;

    StoreBonusBuilder(Context context, ItemType type, String id) {
        this.builder = new StoreItemBuilder(context, type).setIdentifier(id);
    }

    public StoreBonusBuilder points(int points) {
        // For example points(30) stores -30; a negative argument would therefore make the entry
        // cost points.
        builder.setPoints(-points);
        return this;
    }

    /**
     * How many days one grant lasts before the bonus can be granted again.
     */
    public StoreBonusBuilder quantity(int days) {
        // The days go into the same bonus field that a period's days use.
        builder.setBonus(days);
        return this;
    }

    public StoreItem build() {
        return builder.build();
    }
}
