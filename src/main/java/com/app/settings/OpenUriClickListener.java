/*
 * Works the same way as the points-usage listener but uses pointLaunchUri: on each click it reads
 * the link from the URI collection, opens it in WebViewActivity and returns true.
 */
package com.app.settings;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class OpenUriClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

	OpenUriClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Uri url = activity.getUriCollection().pointLinks.pointLaunchUri;
		Intent intent = WebViewActivity.newIntent(activity, url);
		activity.startActivity(intent);
		return true;
	}
}
