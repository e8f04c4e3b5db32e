/*
 * Picks the catalog item type once, in one of three factories, and passes the same type and
 * context to every group or bonus builder it starts, so all entries from one PointsStore share
 * that type.
 */
package com.toolkit.core.inventory.local.store;

import android.content.Context;

import com.quanenix.sdk.inventory.catalog.items.ItemType;

/**
 * Makes the V2 catalog entries of one kind: the points store's entries are cumulative (granted
 * again once their period is over, or every time without one), the shared store's are
 * non-consumable (granted once) and the local store's are subscriptions (owned for a period).
 */
public class PointsStore {
    private Context context;
    private ItemType type;

    private PointsStore(Context context, ItemType type) {
        this.context = context;
        this.type = type;
    }

    public static PointsStore forPoints(Context context) {
        return new PointsStore(context, ItemType.Cumulative);
    }

    public static PointsStore forShared(Context context) {
        return new PointsStore(context, ItemType.NonConsumable);
    }

    public static PointsStore forLocal(Context context) {
        return new PointsStore(context, ItemType.Subscription);
    }

    /**
     * A group of periods bought with points.
     */
    public StoreGroupBuilder newGroup(String id) {
        // The group builder also hands the type on to each of its periods.
        return new StoreGroupBuilder(context, type, id);
    }

    /**
     * A bonus: an entry that gives points instead of costing them.
     */
    public StoreBonusBuilder newItem(String id) {
        // Uses the same type as the groups, so a bonus made from forPoints is cumulative.
        return new StoreBonusBuilder(context, type, id);
    }
}
