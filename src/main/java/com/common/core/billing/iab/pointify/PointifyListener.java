/*
 * Success hands the owner's callback on to the point store's sync, so the callback hears the final
 * result from there. Failure reports straight to the callback.
 */
package com.common.core.billing.iab.pointify;

import com.b.a.billing.PurchaseListener;
import com.b.a.billing.billgate.BillingError;
import com.b.a.inventory.BasicOutcome;
import com.sdk.core.store.billing.iab.Purchase;

/**
 * Once the purchase is verified and consumed, syncs the points; a refusal becomes a failed
 * outcome whose message describes the error.
 */
class PointifyListener implements PurchaseListener {
    final Pointifier owner;

    PointifyListener(Pointifier owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.pointStore.syncPoints(owner.callback);
    }

    @Override
    public void onFailure(Purchase purchase, BillingError error) {
        // String.valueOf turns a null error into the text "null" instead of failing.
        owner.callback.onKickEnded(new BasicOutcome(false, String.valueOf(error)));
    }
}
