package com.sdk.core.store.billing.verify;

/**
 * Stand-in for the billing library's verification failure; implementations describe it in
 * toString.
 */
public interface PurchaseResult {
}
