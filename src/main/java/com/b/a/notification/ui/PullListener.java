/*
 * Hooks a PullNotifier caller implements to veto a dialog and observe its OK or cancel outcome.
 */
package com.b.a.notification.ui;

import com.b.a.notification.PullMessage;

public interface PullListener {
	boolean shouldShow(PullNotifier notifier, PullMessage message);
	void onOk(PullNotifier notifier, PullMessage message);
	void onCancel(PullNotifier notifier, PullMessage message);
}
