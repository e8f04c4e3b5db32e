package com.sdk.core.store.billing.iab;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the billing service's inventory: the purchases owned and the products offered, by
 * sku. The stand-in service hands out empty ones.
 */
public class Inventory {
    private Map purchases = new HashMap();
    private Map details = new HashMap();

    Inventory() {
    }

    public Purchase getPurchase(String sku) {
        return (Purchase) purchases.get(sku);
    }

    /** The store's details of a product, or null when the store does not offer it. */
    public SkuDetails getSkuDetails(String sku) {
        return (SkuDetails) details.get(sku);
    }
}
