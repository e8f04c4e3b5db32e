/*
 * Starts the V1 catalog builder chain: getInstance captures a context, newGroup starts a
 * ProductGroupBuilder, each addPeriod returns a period builder whose done leads back to the group,
 * and the group's build gives the finished product.
 */
package com.lib.common.inventory;

import android.content.Context;

/**
 * Builds the V1 product catalog: groups of periods, each period a sub-item with its own days,
 * price in points and title.
 */
public class BillingHelper {
    private Context context;

    private BillingHelper(Context context) {
        this.context = context;
    }

    public static BillingHelper getInstance(Context context) {
        return new BillingHelper(context);
    }

    /**
     * Starts a group; the group is a subscription, so it matches the server's "sub" rows, which
     * name the group and not the period.
     */
    public ProductGroupBuilder newGroup(String id) {
        return new ProductGroupBuilder(context, id);
    }
}
