/*
 * Handles the status of the ads purchase made from settings. A shared status refreshes the ad
 * flag, returns the item id as an OK result, and shows a notice that finishes the activity. A
 * consumed status logs if ads still look enabled and reports ads as already off. A pending status
 * logs if local points look sufficient and then offers the point-shortage dialog.
 */
package com.app.settings;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.melvinor.ids.StringIds;
import com.app.settings.points.Item;
import com.app.settings.points.ShareStatus;
import com.app.settings.points.ShareStatusCallback;
import com.lib.common.ManagedDialog;

class PurchaseResultHandler implements ShareStatusCallback {
    final SettingsActivity activity;
    private Item pointCost;
    private ManagedDialog pullNotification;

    PurchaseResultHandler(SettingsActivity activity, Item pointCost, ManagedDialog pullNotification) {
        this.activity = activity;
        this.pointCost = pointCost;
        this.pullNotification = pullNotification;
    }

    @Override
    public void onStatus(ShareStatus outcome) {
        // The countdown runs before the branch, so it happens for every outcome, success or not.
        this.pullNotification.countDown();
        if (outcome.isShared()) {
            onAdsDisabledSuccess();
        } else {
            handlePurchaseFailure(outcome);
        }
    }

    private BaseApplication getSgApplication() {
        return (BaseApplication) this.activity.getApplication();
    }

    private void onAdsDisabledSuccess() {
        getSgApplication().flushAdvertisementEnabled();
        // The item goes back to the screen that opened the settings, as the chooser handed it on.
        this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("item", this.pointCost.getId()));
        this.activity.showNotice(this.activity.getString(StringIds.advertisements_disabled), new FinishActivityRunnable(this));
    }

    /**
     * A status that is neither consumed nor pending does nothing beyond the earlier countdown.
     */
    private void handlePurchaseFailure(ShareStatus outcome) {
        BaseApplication app;
        if (outcome.isConsumed()) {
            app = getSgApplication();
            if (app.isAdvertisementEnabled()) {
                Log.w("SettingActivity", "ALREADY_OWNED is returned but advertisement is still enabled.  out of sync?");
            }
            this.activity.onAdvertisementsAlreadyDisabled();
            return;
        }
        app = getSgApplication();
        if (outcome.isPending()) {
            if (app.getPointManagerWrapper().canConsume(this.pointCost)) {
                Log.w("SettingActivity", "locally can afford but POINT_SHORTAGE is returned.  out of sync?");
            }
            app.newAlertDialogBuilderForPointShortage(this.activity, null, new PointShortageCallback(this)).show();
        }
    }
}
