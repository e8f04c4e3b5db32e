/*
 * Ends the billing startup path once points and purchases are restored. Success sets the status to
 * Ready and runs the continuation. Failure logs the message and shows the setup error dialog, and
 * that dialog's OK button continues startup instead.
 */
package com.app.settings;

import android.util.Log;

import com.b.a.inventory.Outcome;
import com.b.a.inventory.SyncCallback;

class PointsPullCallback implements SyncCallback {
    final Runnable onDone;
    final SplashActivity splashActivity;

    PointsPullCallback(SplashActivity splashActivity, Runnable onDone) {
        this.splashActivity = splashActivity;
        this.onDone = onDone;
    }

    @Override
    public void onKickEnded(Outcome outcome) {
        if (outcome.isSucceeded()) {
            this.splashActivity.pointManagerStatus = PointManagerStatus.Ready;
            this.onDone.run();
            return;
        }
        Log.w("SplashActivity", "unable to pull points and purchases: " + outcome.getMessage());
        this.splashActivity.onPointManagerSetupError(outcome.getMessage(), this.onDone);
    }
}
