/*
 * Exposes getters for a message's sequence number, Uri, text, and two button labels.
 */
package com.b.a.notification;

import android.net.Uri;

public interface PullMessage {
	long getSequence();
	Uri getUri();
	String getMessage();
	String getOkButton();
	String getCancelButton();
}
