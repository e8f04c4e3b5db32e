/*
 * Maps setup results to the setup dialog: 0 dismisses it and completes setup, 1 shows it, and
 * other codes such as 2 change nothing.
 */
package com.app.settings.download;

class ProgressDialogCallback implements ResultCallback {
    final DownloadListActivity activity;

    ProgressDialogCallback(DownloadListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(int result) {
        switch (result) {
        case 0:
            activity.setupDialog.dismiss();
            activity.onSetupComplete();
            break;
        case 1:
            activity.setupDialog.show();
            break;
        default:
            break;
        }
    }
}
