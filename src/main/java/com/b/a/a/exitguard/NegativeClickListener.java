/*
 * Dialog cancel button: the user stays, so preload refills the ad slots before the callback's
 * onCancel runs.
 */
package com.b.a.a.exitguard;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
	final ExitGuard guard;
	final ExitCallback callback;

	NegativeClickListener(ExitGuard guard, ExitCallback callback) {
		this.guard = guard;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		guard.preload();
		callback.onCancel();
	}
}
