/*
 * Share status callback that reports the stored item to the selection listener only when the
 * status is shared; otherwise, or with no listener, nothing is called.
 */
package com.app.settings.points;

class RestoreResultHandler implements ShareStatusCallback {
    final PointRewardDialogs manager;
    final ItemSelectionListener callback;
    final Item item;

    RestoreResultHandler(PointRewardDialogs manager, ItemSelectionListener callback, Item item) {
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
