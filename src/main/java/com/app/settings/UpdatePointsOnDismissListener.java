package com.app.settings;

import android.content.DialogInterface;

/**
 * When its dialog is dismissed, for any reason, this asks the settings activity to refresh the
 * shown current points.
 */
class UpdatePointsOnDismissListener implements DialogInterface.OnDismissListener {
    final SettingsActivity activity;

    UpdatePointsOnDismissListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.updateCurrentPoints();
    }
}
