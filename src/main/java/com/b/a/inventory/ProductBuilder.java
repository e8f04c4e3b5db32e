/*
 * A static factory fixes a product's item type, the setters fill fields and return the same
 * builder, and build copies the current values into a new Product. Fields that were never set stay
 * null or zero in the product. The builder keeps its values after build, so the next product
 * inherits every setting that is not overwritten. The subItems list is handed over by reference,
 * so the builder and every product built from it share that one list.
 */
package com.b.a.inventory;

import android.content.Context;

import java.util.List;

/**
 * Builds products of one type. build returns a new product each time, so one builder can go on
 * to the next product. Products expire exactly their period after purchase (no rounding).
 */
public class ProductBuilder {
    private Context context;
    private ItemType type;
    private String id;
    private String parentId;
    private int titleResId;
    private int periodDays;
    private int quantity;
    private List subItems;

    /**
     * Only the three factories create builders, so type is always Cumulative, NonConsumable or
     * Subscription.
     */
    private ProductBuilder(Context context, ItemType type) {
        this.context = context;
        this.type = type;
    }

    public static ProductBuilder cumulative(Context context) {
        return new ProductBuilder(context, ItemType.Cumulative);
    }

    public static ProductBuilder nonConsumable(Context context) {
        return new ProductBuilder(context, ItemType.NonConsumable);
    }

    public static ProductBuilder subscription(Context context) {
        return new ProductBuilder(context, ItemType.Subscription);
    }

    public ProductBuilder setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Makes the product a sub-item of the product with the given id.
     */
    public ProductBuilder setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public ProductBuilder setTitle(int titleResId) {
        this.titleResId = titleResId;
        return this;
    }

    public ProductBuilder setPeriodDays(int periodDays) {
        this.periodDays = periodDays;
        return this;
    }

    /**
     * The quantity is the product's price in points.
     */
    public ProductBuilder setQuantity(int quantity) {
        // setQuantity and setQuantityAsRemoval write the same field, so whichever is called last
        // wins.
        this.quantity = quantity;
        return this;
    }

    /**
     * A quantity taken away is kept negative: removing 3 gives a quantity of -3.
     */
    public ProductBuilder setQuantityAsRemoval(int quantity) {
        // Negating Integer.MIN_VALUE overflows back to Integer.MIN_VALUE, so that one input is not
        // turned around.
        this.quantity = -quantity;
        return this;
    }

    public ProductBuilder setSubItems(List subItems) {
        this.subItems = subItems;
        return this;
    }

    public Product build() {
        Product product = new Product();
        product.context = this.context;
        product.type = this.type;
        product.id = this.id;
        product.parentId = this.parentId;
        product.titleResId = this.titleResId;
        product.periodDays = this.periodDays;
        product.quantity = this.quantity;
        product.rounding = Rounding.None;
        // Assigns the builder's own list, not a copy.
        product.subItems = this.subItems;
        return product;
    }
}
