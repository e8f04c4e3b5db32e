/*
 * Reruns setupHideAdPreference on the activity's hide-ad preference when the "already disabled"
 * notice is confirmed.
 */
package com.app.settings;

class HideAdRefreshRunnable implements Runnable {
	final SettingsActivity activity;

	HideAdRefreshRunnable(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setupHideAdPreference(activity.hideAdPreference);
	}
}
