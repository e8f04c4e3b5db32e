/*
 * Host object for the point refresh that SettingsActivity.refreshPoints starts through
 * PointGrantController. getData shows the progress dialog and onResult hides it. finish redraws
 * the shown points only when the result is true, and schedule shows a synchronization-error dialog
 * whose retry reports failure. getDelay picks the wait before the next poll and keeps its backoff
 * state in the activity's delayForUnchangedPoints field, so that state outlives this controller.
 */
package com.app.settings;

import android.app.Activity;

import com.app.settings.points.ShareStatus;

class PointRefreshController implements PointHost {
	final SettingsActivity activity;

	// used to determine whether the point is changed
	final long initialPoints;

	final BaseApplication application;

	PointRefreshController(SettingsActivity activity, long initialPoints,
			BaseApplication application) {
		super();
		this.activity = activity;
		this.initialPoints = initialPoints;
		this.application = application;
	}

	@Override
	public int getDelay(ShareStatus status) {
		if (status.isShared()) {
			long points = application.getPointManagerWrapper().getPoints();

			if (initialPoints != points) {
				// point changed: short delay
				activity.delayForUnchangedPoints = 3000;
				return 1000;
			}

			// point unchanged
			int delay = activity.delayForUnchangedPoints;
			// Backoff when the total has not changed: with the field at 3000 this returns 3000 and
			// stores 5000, and every later call returns 5000 because the cap holds it there.
			activity.delayForUnchangedPoints = Math.min(5000,
					activity.delayForUnchangedPoints + 2000);
			return delay;
		}
		// Not shared yet, so the wait stays at a fixed 5000.
		return 5000;
	}

	@Override
	public Activity getActivity() {
		return activity;
	}

	@Override
	public void schedule(ShareStatus status, final int delay,
			final BooleanCallback retryCallback) {
		String serviceName = status.getServiceName();
		BaseApplication application = (BaseApplication) activity.getApplication();
		application
				.newAlertDialogBuilderForSynchronizationError(
						activity,
						serviceName,
						new ErrorRetryRunnable(this, retryCallback))
				.show();
	}

	@Override
	public void onResult(Object results) {
		// hide progress
		activity.hideRefreshPointsProgressDialog();
	}
	
	@Override
	public void finish(boolean result) {
		if (result) {
			activity.updateCurrentPoints();
		}
	}

	@Override
	public Object getData() {
		activity.showRefreshPointsProgressDialog();
		return null;
	}
}
