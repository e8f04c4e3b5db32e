/*
 * Retry listener for the synchronization error dialog: each click runs the captured Runnable
 * again, synchronously inside the click callback.
 */
package com.app.settings;

import android.content.DialogInterface;

class RetryRunnableListener implements DialogInterface.OnClickListener {

    final BaseApplication app;
    final Runnable retryAction;

    RetryRunnableListener(BaseApplication application,
            Runnable runnable) {
        app = application;
        retryAction = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        retryAction.run();
    }

}
