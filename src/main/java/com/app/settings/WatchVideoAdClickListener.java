package com.app.settings;

import android.content.Intent;
import android.preference.Preference;

import app.WatchVideoAdActivity;

/**
 * Preference click handler that starts the video ad activity for a result with request code 2, so
 * the result returns to the settings activity.
 */
class WatchVideoAdClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    WatchVideoAdClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.activity.startActivityForResult(WatchVideoAdActivity.newIntent(this.activity), 2);
        return true;
    }
}
