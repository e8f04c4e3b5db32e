package com.app.settings;

import android.preference.Preference;

/**
 * Preference click handler that opens the settings menu for showing or hiding ads and reports the
 * click as handled.
 */
class ShowHideAdsClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    ShowHideAdsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.activity.showHideAdvertisementsMenu();
        return true;
    }
}
