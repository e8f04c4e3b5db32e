/*
 * Runnable that reports failure by calling onDone(false); PointRefreshController.schedule hands it
 * to the synchronization-error dialog.
 */
package com.app.settings;

class ErrorRetryRunnable implements Runnable {
	final PointRefreshController listener;
	final BooleanCallback callback;
	ErrorRetryRunnable(
			PointRefreshController listener, BooleanCallback callback) {
		this.listener = listener;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.onDone(false);
	}
}
