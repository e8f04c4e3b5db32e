package com.sdk.core.store.billing.iab;

/**
 * Stand-in for the billing service's product details: the title and the price that the store
 * shows for a sku. The stand-in service offers no product, so it hands out none.
 */
public class SkuDetails {
    private String title;
    private String price;

    public SkuDetails(String title, String price) {
        this.title = title;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
