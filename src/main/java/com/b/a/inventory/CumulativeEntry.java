/*
 * Holds the mutable local state of one cumulative product: its current and pending quota, purchase
 * time and expiry.
 */
package com.b.a.inventory;

import org.joda.time.DateTime;

class CumulativeEntry {
    Product item;
    Quota quota;
    Quota pendingQuota;
    DateTime purchaseTime;
    DateTime expiry;

    private CumulativeEntry() {
    }

    CumulativeEntry(Product item) {
        this.item = item;
    }
}
