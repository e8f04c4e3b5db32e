/*
 * Turns an ad's result into an ExitCallback call. Exit and Cancel go straight to the callback,
 * while Unknown or null, as sent after an interstitial is dismissed, falls back to the
 * confirmation dialog.
 */
package com.b.a.a.exitguard;

class ExitResultHandler implements ExitResultListener {
	final ExitGuard guard;
	final ExitCallback callback;

	ExitResultHandler(ExitGuard guard, ExitCallback callback) {
		this.guard = guard;
		this.callback = callback;
	}

	@Override
	public void onResult(ExitAd provider, ExitResult exitResult) {
		if(exitResult == null) {
			exitResult = ExitResult.Unknown;
		}
		switch(exitResult) {
			case Exit:
				callback.onExit();
				break;
			case Cancel:
				callback.onCancel();
				break;
			case Unknown:
				guard.confirmExit(callback);
				break;
		}
	}
}
