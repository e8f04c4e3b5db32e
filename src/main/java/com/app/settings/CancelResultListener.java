/*
 * Dialog button listener that reports false to the stored ValueCallback on any click; the
 * point-shortage dialog uses it for its Cancel button.
 */
package com.app.settings;

import android.content.DialogInterface;
import android.webkit.ValueCallback;

class CancelResultListener implements DialogInterface.OnClickListener {

    final BaseApplication app;
    final ValueCallback resultCallback;

    CancelResultListener(BaseApplication application, ValueCallback callback) {
        app = application;
        resultCallback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        resultCallback.onReceiveValue(false);
    }

}
