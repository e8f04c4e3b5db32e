/*
 * Callbacks through which NotificationClient reports a pull's start, failure or result, and asks
 * whether to fetch.
 */
package com.b.a.notification;

import android.net.NetworkInfo;

public interface ClientDelegate {
	void onStarted(NotificationClient client);
	void onFailed(NotificationClient client, int status);
	void onSuccess(NotificationClient client, PullMessage result);
	boolean shouldFetch(NotificationClient client, NetworkInfo network);
}
