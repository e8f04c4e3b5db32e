package com.app.settings;

import android.app.Activity;

import com.cyrilix.core.ads.AdManager;

/**
 * Hands each lifecycle step of an activity to the ad manager.
 */
public class ActivityLifecycleDispatcher implements ActivityAction {
	private final AdManager manager;

	public ActivityLifecycleDispatcher(AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void onAction(Activity activity, int typeId) {
		switch (typeId) {
		case 1:
			manager.onCreate(activity, null);
			break;
		case 2:
			manager.onDestroy(activity);
			break;
		case 3:
			manager.onStart(activity);
			break;
		case 4:
			manager.onStop(activity);
			break;
		case 5:
			manager.onResume(activity);
			break;
		case 6:
			manager.onPause(activity);
			break;
		default:
			break;
		}
	}
}
