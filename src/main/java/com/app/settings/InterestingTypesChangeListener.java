/*
 * Checks changes to the multi-select item-type preference. An empty selection is rejected, so the
 * stored value stays as it was. Any other selection has the activity rebuild the summary, and the
 * change is accepted.
 */
package com.app.settings;

import android.preference.Preference;

import java.util.Set;

class InterestingTypesChangeListener implements Preference.OnPreferenceChangeListener {
	final SettingsActivity activity;
	InterestingTypesChangeListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		Set<String> values = (Set<String>) newValue;
		if (values.size() == 0) {
			// don't accept empty categories
			return false;
		}
		activity.updateInterestingtemTypes(preference, values);
		return true;
	}
}
