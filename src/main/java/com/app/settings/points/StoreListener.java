/*
 * Receives the ledger load result for PointsBilling and passes it on to the start caller.
 */
package com.app.settings.points;

import com.b.a.l.b.history.PurchaseCallback;
import com.b.a.l.b.history.PurchaseResult;

class StoreListener implements PurchaseCallback {
    final PointsBilling owner;
    final ResultCallback callback;

    StoreListener(PointsBilling owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(PurchaseResult result) {
        // Only a successful load registers the billing object with the application. The callback
        // always hears the outcome and code, so it must not be null.
        if (result.isSuccess()) {
            owner.application.setPointManagerV2(owner);
        }
        callback.onResult(result.isSuccess(), result.getCode());
    }
}
