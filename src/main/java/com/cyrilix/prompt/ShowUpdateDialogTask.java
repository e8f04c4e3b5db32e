/*
 * Wraps showing the update dialog in a Runnable, so that it can run later or on another thread:
 * the updater and the update result are fixed when the task is built, and run hands that result to
 * the updater.
 */
package com.cyrilix.prompt;

import com.b.a.updater.UpdateInfo;
import com.b.a.updater.ui.AppUpdater;

class ShowUpdateDialogTask implements Runnable {
    final PullNotificationCallback owner;
    final AppUpdater request;
    final UpdateInfo result;

    ShowUpdateDialogTask(PullNotificationCallback owner, AppUpdater request, UpdateInfo result) {
        this.owner = owner;
        this.request = request;
        this.result = result;
    }

    @Override
    public void run() {
        // Shows the update dialog for the stored result. Its slot stays held until the updater
        // reports back to the callback.
        request.showDialog(result);
    }
}
