/*
 * Runs as the completion step of billing setup. It logs a warning when the billing helper still
 * reports setup as not done, then always runs the given continuation, so startup goes on whether
 * or not setup succeeded.
 */
package com.app.settings;

import android.util.Log;

import com.b.a.billing.InAppBillingHelper;

class BillingSetupRunnable implements Runnable {
    final InAppBillingHelper billingManager;
    final Runnable onDone;
    final SplashActivity splashActivity;

    BillingSetupRunnable(SplashActivity splashActivity, InAppBillingHelper billingManager, Runnable onDone) {
        this.splashActivity = splashActivity;
        this.billingManager = billingManager;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        if (!this.billingManager.isSetupDone()) {
            Log.w("SplashActivity", "unable to setup the BillingManager");
        }
        this.onDone.run();
    }
}
