/*
 * Dialog negative-button handler that reports the cancel, with its message, to the notifier's
 * listener when one is set.
 */
package com.b.a.notification.ui;

import android.content.DialogInterface;

import com.b.a.notification.PullMessage;

class CancelClickListener implements DialogInterface.OnClickListener {
	final PullNotifier notifier;
	final PullNotifier source;
	final PullMessage message;

	CancelClickListener(PullNotifier notifier, PullNotifier source, PullMessage message) {
		this.notifier = notifier;
		this.source = source;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The listener is read at click time, not when the dialog was built.
		if (notifier.listener != null) {
			notifier.listener.onCancel(source, message);
		}
	}
}
