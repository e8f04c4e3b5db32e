/*
 * Update handler that sends the update dialog through the manager's TaskQueue. shouldUpdate queues
 * a ShowUpdateDialogTask and returns false, leaving display to that task. onAttach and shouldOpen
 * finish the current task so the next one can run, and shouldOpen returns true.
 */
package com.cyrilix.prompt;

import android.net.Uri;

import com.b.a.updater.UpdateInfo;
import com.b.a.updater.ui.AppUpdater;
import com.b.a.updater.ui.DownloadMode;
import com.b.a.updater.ui.UpdateHandler;

class PullNotificationCallback implements UpdateHandler {
    final PullNotificationManager manager;

    PullNotificationCallback(PullNotificationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAttach(AppUpdater request) {
        manager.queue.finishCurrent();
    }

    @Override
    public boolean shouldOpen(AppUpdater request, Uri uri, DownloadMode mode) {
        manager.queue.finishCurrent();
        return true;
    }

    @Override
    public boolean shouldUpdate(AppUpdater request, UpdateInfo result) {
        manager.queue.enqueue(new ShowUpdateDialogTask(this, request, result));
        return false;
    }
}
