/*
 * Sync callback that passes the stored item to the selection listener only when the outcome
 * succeeded; a failed outcome or a null listener leads to no call.
 */
package com.app.settings.points;

class PurchaseResultHandler implements com.b.a.inventory.SyncCallback {
    final PointRewardDialogs manager;
    final ItemSelectionListener callback;
    final Item item;

    PurchaseResultHandler(PointRewardDialogs manager, ItemSelectionListener callback, Item item) {
        this.manager = manager;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onKickEnded(final com.b.a.inventory.Outcome outcome) {
        if (outcome.isSucceeded()) {
            if (callback != null) {
                callback.onItemSelected(item);
            }
        }
    }
}
