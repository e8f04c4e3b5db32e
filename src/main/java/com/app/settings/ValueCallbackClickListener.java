/*
 * Dialog click listener that passes true to its ValueCallback on every click, whichever dialog or
 * button fired.
 */
package com.app.settings;

import android.content.DialogInterface;
import android.webkit.ValueCallback;

class ValueCallbackClickListener implements DialogInterface.OnClickListener {
	final ValueCallback callback;
	final BaseApplication application;

	ValueCallbackClickListener(BaseApplication application, ValueCallback callback) {
		this.application = application;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.onReceiveValue(true);
	}
}
