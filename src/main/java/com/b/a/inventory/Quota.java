/*
 * Pairs a remaining count with a used count. Both are kept non-negative by taking absolute values
 * in the constructor and in addUsed. Equality compares both counts.
 */
package com.b.a.inventory;

import java.util.ArrayList;
import java.util.List;

/**
 * remaining数とused数のペアを表す。
 */
class Quota {
    /**
     * remaining count.
     */
    int remaining;
    /**
     * used count.
     */
    int used;

    private Quota() {
    }

    Quota(int remaining, int used) {
        // Example: Quota(-4, 2) stores 4 remaining and 2 used.
        this.remaining = Math.abs(remaining);
        this.used = Math.abs(used);
    }

    Quota(Quota quota) {
        this(quota.remaining, quota.used);
    }

    /**
     * total of remaining and used.
     */
    int total() {
        return this.remaining + this.used;
    }

    void addUsed(int used) {
        // Adding -3 increases used by 3, so used never decreases.
        this.used += Math.abs(used);
    }

    /**
     * The order is remaining then used, matching indexes 0 and 1 in CumulativeStore.parseQuota.
     */
    List toList() {
        List ret = new ArrayList(2);
        ret.add(this.remaining);
        ret.add(this.used);
        return ret;
    }

    @Override
    public boolean equals(Object another) {
        return another instanceof Quota ?
                this.remaining == ((Quota) another).remaining && this.used == ((Quota) another).used :
                false;
    }
}
