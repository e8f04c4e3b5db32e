/*
 * Handles the user id returned by the v1 point manager's fetch during billing startup. A missing
 * id shows the setup error dialog with the given message. Otherwise the id is set on both the
 * point executor and the billing helper, and then purchases are pulled. The continuation is passed
 * on to whichever path follows, and that path runs it.
 */
package com.app.settings;

import android.text.TextUtils;
import android.util.Log;

import com.b.a.billing.InAppBillingHelper;
import com.b.a.inventory.PointManagerImpl;
import com.b.a.inventory.ValueListener;

class PointManagerUidCallback implements ValueListener {
    final InAppBillingHelper billingManager;
    final Runnable onDone;
    final PointManagerImpl pointManager;
    final SplashActivity splashActivity;

    PointManagerUidCallback(SplashActivity splashActivity, Runnable onDone, PointManagerImpl pointManager, InAppBillingHelper billingManager) {
        this.splashActivity = splashActivity;
        this.onDone = onDone;
        this.pointManager = pointManager;
        this.billingManager = billingManager;
    }

    @Override
    public void onValue(String result, String message) {
        // TextUtils.isEmpty treats null and "" alike, so both take the error path.
        if (TextUtils.isEmpty(result)) {
            Log.w("SplashActivity", "unable to retrieve the uid: " + message);
            this.splashActivity.onPointManagerSetupError(message, this.onDone);
            return;
        }
        this.pointManager.getExecutor().setUserId(result);
        this.billingManager.setUserId(result);
        this.splashActivity.pullPurchases(this.pointManager, this.onDone);
    }
}
