/*
 * Preference click listener that opens the purchase screen through the activity and returns true,
 * which marks the click as handled.
 */
package com.app.settings;

import android.preference.Preference;

class LaunchPurchaseClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

	LaunchPurchaseClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.launchPurchaseActivity();
		return true;
	}
}
