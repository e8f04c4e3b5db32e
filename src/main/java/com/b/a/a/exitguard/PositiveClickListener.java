/*
 * Dialog exit button: calls the callback's onExit, which for the default callback finishes the
 * activity.
 */
package com.b.a.a.exitguard;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {
	final ExitGuard guard;
	final ExitCallback callback;

	PositiveClickListener(ExitGuard guard, ExitCallback callback) {
		this.guard = guard;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.onExit();
	}
}
