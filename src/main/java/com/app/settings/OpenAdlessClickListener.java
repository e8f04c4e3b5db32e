/*
 * Preference click handler that asks the application to open the ad-free app from the settings
 * activity, and returns true so the click counts as handled.
 */
package com.app.settings;

import android.preference.Preference;

class OpenAdlessClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    OpenAdlessClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((BaseApplication) this.activity.getApplication()).openUriForAdlessApplication(this.activity);
        return true;
    }
}
