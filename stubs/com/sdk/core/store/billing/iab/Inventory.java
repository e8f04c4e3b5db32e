package com.sdk.core.store.billing.iab;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the billing service's inventory: the purchases owned, by sku. The stand-in service
 * hands out empty ones.
 */
public class Inventory {
    private Map purchases = new HashMap();

    Inventory() {
    }

    public Purchase getPurchase(String sku) {
        return (Purchase) purchases.get(sku);
    }
}
