package com.app.settings;

import android.preference.Preference;

/**
 * Preference click handler that asks the application to present the offer wall over the settings
 * activity, reporting the click as handled.
 */
class TapjoyOfferWallClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    TapjoyOfferWallClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((BaseApplication) this.activity.getApplication()).presentTapjoyOfferWall(this.activity);
        return true;
    }
}
