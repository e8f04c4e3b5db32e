package com.app.settings;

import android.app.Activity;

/**
 * Told of each step of an activity's life: 1 create, 2 destroy, 3 start, 4 stop, 5 resume,
 * 6 pause.
 */
public interface ActivityAction {
	void onAction(Activity activity, int typeId);
}
