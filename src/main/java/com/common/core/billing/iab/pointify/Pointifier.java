/*
 * Holds the billing helper, the point store and the callback. Each pointify call starts a
 * verification whose PointifyListener reads pointStore and callback through this owner, which is
 * why those two fields are package-visible.
 */
package com.common.core.billing.iab.pointify;

import com.b.a.billing.InAppBillingHelper;
import com.b.a.inventory.PointStore;
import com.b.a.inventory.SyncCallback;
import com.sdk.core.store.billing.iab.Purchase;

/**
 * Turns a store purchase into points: the billgate server verifies it and credits its points to
 * the V1 user, the purchase is consumed, and the V1 manager then fetches the new balance. The
 * callback hears the outcome of the whole.
 */
public class Pointifier {
    private InAppBillingHelper billing;
    PointStore pointStore;
    SyncCallback callback;

    public Pointifier(InAppBillingHelper billing, PointStore pointStore, SyncCallback callback) {
        this.billing = billing;
        this.pointStore = pointStore;
        this.callback = callback;
    }

    /**
     * Each call gets its own listener, and the result arrives only through that listener.
     */
    public void pointify(Purchase purchase) {
        billing.verifyPurchase(purchase, new PointifyListener(this));
    }
}
