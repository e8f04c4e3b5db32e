/*
 * Preference click handler that starts sharing through the settings activity and reports the click
 * as handled.
 */
package com.app.settings;

import android.preference.Preference;

class ShareClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    ShareClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.activity.share();
        return true;
    }
}
