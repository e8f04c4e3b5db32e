/*
 * Wraps one StoreItemBuilder for a period, created with the group's context and type and with the
 * group id as parent; the setters chain, and done returns to the group.
 */
package com.toolkit.core.inventory.local.store;

import com.quanenix.sdk.inventory.catalog.items.StoreItemBuilder;

/**
 * One period of a group, priced in points; done adds it to the group.
 */
public class StorePeriodBuilder {
    final StoreGroupBuilder group;
    private StoreItemBuilder builder;

    StorePeriodBuilder(StoreGroupBuilder group, String id) {
        this.group = group;
        this.builder = new StoreItemBuilder(group.context, group.type).setIdentifier(id).setParent(group.id);
    }

    public StorePeriodBuilder days(int days) {
        // Days go into the library's bonus field, the same one that a bonus's quantity sets.
        builder.setBonus(days);
        return this;
    }

    public StorePeriodBuilder points(int points) {
        builder.setPoints(points);
        return this;
    }

    public StorePeriodBuilder title(int titleResId) {
        builder.setTitle(titleResId);
        return this;
    }

    public StoreGroupBuilder done() {
        group.periods.add(builder.build());
        return group;
    }
}
