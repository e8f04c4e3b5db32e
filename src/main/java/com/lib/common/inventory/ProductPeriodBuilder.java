/*
 * Wraps one library ProductBuilder for a period: the constructor fixes its id and its parent id,
 * the setters return this for chaining, and done builds the product into the group's list and
 * returns the group.
 */
package com.lib.common.inventory;

import com.b.a.inventory.ProductBuilder;

/**
 * One period of a group; done adds it to the group.
 */
public class ProductPeriodBuilder {
    final ProductGroupBuilder group;
    private ProductBuilder builder;

    ProductPeriodBuilder(ProductGroupBuilder group, String id) {
        this.group = group;
        this.builder = ProductBuilder.subscription(group.context).setId(id).setParentId(group.id);
    }

    public ProductPeriodBuilder days(int days) {
        builder.setPeriodDays(days);
        return this;
    }

    public ProductPeriodBuilder points(int points) {
        // The period's price in points is stored as the product's quantity.
        builder.setQuantity(points);
        return this;
    }

    public ProductPeriodBuilder title(int titleResId) {
        builder.setTitle(titleResId);
        return this;
    }

    public ProductGroupBuilder done() {
        group.periods.add(builder.build());
        return group;
    }
}
