/*
 * Presenter for ItemChooserActivity that reads the balance and item manager from the application
 * and ends the chooser by setting the activity result.
 */
package com.app.settings.points;

import android.app.Activity;
import android.content.Intent;

import com.app.settings.BaseApplication;

class ItemChooserDelegate implements
        ItemChooserPresenter {
    final ItemChooserActivity activity;

    ItemChooserDelegate(ItemChooserActivity activity) {
        this.activity = activity;
    }

    private BaseApplication getPointApplication() {
        return (BaseApplication) activity.getApplication();
    }

    @Override
    public long getPoints() {
        return getPointApplication().getPointManagerWrapper().getPoints();
    }

    /**
     * A null item cancels; otherwise the item's id goes in the "item" extra that
     * extractSelectedItem reads. The activity finishes in both cases.
     */
    @Override
    public void consumeItem(final Item item) {
        final Intent intent = new Intent();
        if (item == null) {
            activity.setResult(Activity.RESULT_CANCELED);
        } else {
            intent.putExtra("item",item.getId());
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }

    @Override
    public ItemManager getItemManager() {
        return getPointApplication().getItemManagerWrapper();
    }
}
