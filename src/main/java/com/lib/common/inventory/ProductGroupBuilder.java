/*
 * Collects the period products of one subscription group; a period belongs to the group only after
 * its builder's done has put it in periods, so done must come before build.
 */
package com.lib.common.inventory;

import android.content.Context;

import com.b.a.inventory.Product;
import com.b.a.inventory.ProductBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of periods under one subscription id.
 */
public class ProductGroupBuilder {
    final Context context;
    final String id;
    final List periods = new ArrayList();

    ProductGroupBuilder(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    /**
     * The period's id is the group's id followed by "." and the given id, for example
     * "mclip.disad.1m".
     */
    public ProductPeriodBuilder addPeriod(String periodId) {
        return new ProductPeriodBuilder(this, id + "." + periodId);
    }

    public Product build() {
        // Hands over a copy of periods, so done calls made after build don't change the list given
        // to this product.
        return ProductBuilder.subscription(context).setId(id).setSubItems(new ArrayList(periods)).build();
    }
}
