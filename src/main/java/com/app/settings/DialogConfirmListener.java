/*
 * Dialog click listener that runs its stored Runnable on every click, whichever button fired;
 * showNotice attaches it to the positive button.
 */
package com.app.settings;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
	final SettingsActivity activity;
	final Runnable action;
	DialogConfirmListener(SettingsActivity activity, Runnable action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		action.run();
	}
}
