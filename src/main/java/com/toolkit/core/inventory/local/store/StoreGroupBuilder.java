/*
 * Collects the period items of one group and builds the group item with them as sub-items, using
 * the type chosen by PointsStore for the group and each period alike.
 */
package com.toolkit.core.inventory.local.store;

import android.content.Context;

import com.quanenix.sdk.inventory.catalog.items.ItemType;
import com.quanenix.sdk.inventory.catalog.items.StoreItem;
import com.quanenix.sdk.inventory.catalog.items.StoreItemBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of periods under one id; owning any period owns the group.
 */
public class StoreGroupBuilder {
    final Context context;
    final ItemType type;
    final String id;
    final List periods = new ArrayList();

    StoreGroupBuilder(Context context, ItemType type, String id) {
        this.context = context;
        this.type = type;
        this.id = id;
    }

    /**
     * The period's id is the group's id followed by "." and the given id, for example
     * "mclip.disad.1m".
     */
    public StorePeriodBuilder addPeriod(String periodId) {
        // The period builder holds this group, so its done adds the built period here; a period
        // never finished with done is left out of build.
        return new StorePeriodBuilder(this, id + "." + periodId);
    }

    public StoreItem build() {
        return new StoreItemBuilder(context, type).setIdentifier(id).setSubItems(new ArrayList(periods)).build();
    }
}
