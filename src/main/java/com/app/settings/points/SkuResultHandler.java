/*
 * Share status callback that hands the stored item to the selection listener only once the status
 * reports shared; with no listener it does nothing.
 */
package com.app.settings.points;

class SkuResultHandler implements ShareStatusCallback {
    final PointRewardDialogs manager;
    final ItemSelectionListener callback;
    final Item item;

    SkuResultHandler(PointRewardDialogs manager, ItemSelectionListener callback, Item item) {
        this.manager = manager;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onStatus(final ShareStatus status) {
        if (status.isShared()) {
            if (callback != null) {
                callback.onItemSelected(item);
            }
        }
    }
}
