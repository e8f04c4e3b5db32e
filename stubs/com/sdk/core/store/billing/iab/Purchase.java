package com.sdk.core.store.billing.iab;

/**
 * Stand-in for a purchase reported by the billing service: its sku, the signed purchase data and
 * the signature. The stand-in service reports none; only a test makes one.
 */
public class Purchase {
    private String sku;
    private String purchaseData;
    private String signature;

    public Purchase(String sku, String purchaseData, String signature) {
        this.sku = sku;
        this.purchaseData = purchaseData;
        this.signature = signature;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getSignature() {
        return signature;
    }
}
