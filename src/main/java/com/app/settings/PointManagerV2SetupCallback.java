/*
 * Listens for the v2 point setup started by the splash screen. On success it consumes the item
 * with id mclip.innate and waits for that result before going on. On failure it logs the value and
 * finishes at once. Both paths end in markPointManagerReady, which sets the status to Ready and
 * runs the continuation.
 */
package com.app.settings;

import android.util.Log;

class PointManagerV2SetupCallback implements SettingsChangeListener {
    final Runnable onDone;
    final SplashActivity splashActivity;
    final BaseApplication sgApplication;

    PointManagerV2SetupCallback(SplashActivity splashActivity, Runnable onDone, BaseApplication sgApplication) {
        this.splashActivity = splashActivity;
        this.onDone = onDone;
        this.sgApplication = sgApplication;
    }

    @Override
    public void onValueChanged(boolean isSuccessful, int value) {
        if (isSuccessful) {
            this.sgApplication.getPointManagerWrapper().consumeItem(this.sgApplication.getItemManagerWrapper().getItem("mclip.innate"), new PointManagerItemCallback(this));
            return;
        }
        Log.w("SplashActivity", "ptmanager v2 setup failed: " + value);
        markPointManagerReady(false);
    }

    /**
     * Nothing happens on finish; startup moves on only through onValueChanged.
     */
    @Override
    public void onFinished() {
    }

    final void markPointManagerReady(boolean succeeded) {
        this.splashActivity.pointManagerStatus = PointManagerStatus.Ready;
        this.onDone.run();
    }
}
