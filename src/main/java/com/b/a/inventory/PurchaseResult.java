/*
 * Carries consume's outcome: an optional code, product, quota, delta and total.
 */
package com.b.a.inventory;

public class PurchaseResult {
    String code;
    Product item;
    Quota quota;
    int delta;
    int total;
}
