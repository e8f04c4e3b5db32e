/*
 * Keeps the launched flag as a boolean in private SharedPreferences, by default the file
 * FirstLauchRecorder under the key didLaunch.
 */
package com.cyrilix.prompt.app.startup;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesLaunchRecorder implements LaunchRecorder {
	private SharedPreferences preferences;
	private String key;

	private SharedPreferencesLaunchRecorder() {
	}

	public SharedPreferencesLaunchRecorder(Context context) {
		this(context, "FirstLauchRecorder", "didLaunch");
	}

	public SharedPreferencesLaunchRecorder(Context context,
			String prefferencesName, String key) {
		this(context.getSharedPreferences(prefferencesName, Context.MODE_PRIVATE),
				key);
	}

	public SharedPreferencesLaunchRecorder(SharedPreferences preferences,
			String key) {
		initialize(preferences, key);
	}

	protected void initialize(SharedPreferences preferences, String key) {
		this.preferences = preferences;
		this.key = key;
	}

	@Override
	public boolean isFirstLaunch() {
		// A missing key reads as false, so fresh storage counts as a first launch.
		return !preferences.getBoolean(key, false);
	}

	@Override
	public void recordLaunch() {
		// commit writes synchronously, so the flag is stored before this method returns.
		preferences.edit().putBoolean(key, true).commit();
	}
}
