/*
 * OK handler of the non-cancelable point manager error dialog. It marks the status Ready despite
 * the error and runs the continuation, so startup goes on.
 */
package com.app.settings;

import android.content.DialogInterface;

class SetupErrorDialogListener implements DialogInterface.OnClickListener {
    final Runnable onDone;
    final SplashActivity splashActivity;

    SetupErrorDialogListener(SplashActivity splashActivity, Runnable onDone) {
        this.splashActivity = splashActivity;
        this.onDone = onDone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.splashActivity.pointManagerStatus = PointManagerStatus.Ready;
        this.onDone.run();
    }
}
