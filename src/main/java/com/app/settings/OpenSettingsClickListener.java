/*
 * Preference click listener that reads pointLinks.pointUri from the application's URI collection
 * on each click, opens it in WebViewActivity and returns true, which marks the click as handled.
 */
package com.app.settings;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class OpenSettingsClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;
	OpenSettingsClickListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(
			Preference preference) {
		Uri url = activity.getUriCollection().pointLinks.pointUri;
		Intent intent = WebViewActivity.newIntent(activity, url);
		activity.startActivity(intent);
		
		return true;
	}
}
