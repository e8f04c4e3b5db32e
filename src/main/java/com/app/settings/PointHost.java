/*
 * Implemented by a screen that drives PointGrantController, which calls getData at each start,
 * onResult with each status, schedule followed by waiting for a true or false answer, and finish
 * once with the outcome.
 */
package com.app.settings;

import android.app.Activity;

import com.app.settings.points.ShareStatus;

/**
 * The screen that a points refresh runs for: it shows the progress, decides how a failed refresh
 * is retried, and shows the result.
 */
interface PointHost {
	/** Called as a refresh starts. */
	Object getData();

	/** Called with each refresh's answer. */
	void onResult(Object results);

	/** The wait, in milliseconds, that the host gives before the next refresh. */
	int getDelay(ShareStatus status);

	/**
	 * Called after a failed refresh; the host answers through retryCallback: false to refresh
	 * again, true to give up.
	 */
	void schedule(ShareStatus status, int delay, BooleanCallback retryCallback);

	/** Called once at the end: true when the points were refreshed. */
	void finish(boolean result);

	/**
	 * The controller reaches the application, and through it the point manager, via this activity.
	 */
	Activity getActivity();
}
