/*
 * Dialog positive-button handler that tells the notifier's listener, if any, and then opens the
 * message URI through the notifier.
 */
package com.b.a.notification.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.b.a.notification.PullMessage;

class OkClickListener implements DialogInterface.OnClickListener {
	final PullNotifier notifier;
	final PullNotifier source;
	final PullMessage message;
	final Context context;

	OkClickListener(PullNotifier notifier, PullNotifier source, PullMessage message, Context context) {
		this.notifier = notifier;
		this.source = source;
		this.message = message;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (notifier.listener != null) {
			notifier.listener.onOk(source, message);
		}
		// Runs whether or not a listener exists, and after onOk, so the listener sees the click
		// before the view activity starts.
		notifier.openUri(this.context, message.getUri());
	}
}
