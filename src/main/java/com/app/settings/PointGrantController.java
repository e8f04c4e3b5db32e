/*
 * Runs a refresh loop: start asks the host for its data and has the point manager refresh, and
 * onStatus reports each answer and either finishes or asks the host to schedule a retry. onDone
 * then either restarts or finishes with false.
 */
package com.app.settings;

import com.app.settings.points.ShareStatus;
import com.app.settings.points.ShareStatusCallback;

/**
 * Refreshes the point balance from the point manager, retrying as the host decides until it
 * succeeds or the host gives up.
 */
class PointGrantController implements ShareStatusCallback, BooleanCallback {
	final PointHost host;

	PointGrantController(PointHost host) {
		this.host = host;
	}

	public void start() {
		host.getData();
		BaseApplication application = (BaseApplication) host.getActivity().getApplication();
		application.getPointManagerWrapper().refreshPoints(this);
	}

	@Override
	public void onStatus(ShareStatus status) {
		host.onResult(status);
		if (status.isShared()) {
			host.finish(true);
		} else {
			host.schedule(status, host.getDelay(status), this);
		}
	}

	@Override
	public void onDone(boolean giveUp) {
		if (giveUp) {
			host.finish(false);
		} else {
			start();
		}
	}
}
