/*
 * Default reaction to a check: records the outcome in the AppUpdater's throttle, 2 on error, 1
 * when up to date and 3 when an update exists. For an update it shows the dialog unless the
 * UpdateHandler declines. Networks are accepted only while connected.
 */
package com.b.a.updater.ui;

import android.net.NetworkInfo;

import com.b.a.updater.UpdateChecker;
import com.b.a.updater.UpdateInfo;
import com.b.a.updater.UpdateListener;

class DefaultUpdateListener implements UpdateListener {
    private CheckThrottle throttle;
    private AppUpdater manager;

    private DefaultUpdateListener() {
    }

    public DefaultUpdateListener(AppUpdater manager) {
        this.manager = manager;
        // Shares the manager's throttle, which checkIfDue reads later.
        this.throttle = manager.throttle;
    }

    protected UpdateHandler getHandler() {
        return manager.getHandler();
    }

    @Override
    public void onCheckStarted(UpdateChecker updateChecker) {

    }

    @Override
    public void onCheckError(UpdateChecker updateChecker, int errorCode) {
        if (throttle != null) {
            throttle.recordStatus(2);
        }
    }

    @Override
    public void onResult(UpdateChecker updateChecker, UpdateInfo info) {
        if (info.isUpdateAvailable()) {
            handleUpdate(info);
        } else {
            handleNoUpdate();
        }
    }

    protected void handleUpdate(UpdateInfo info) {
        if (throttle != null) {
            // Recorded before the handler is asked, so the week-long interval applies even if the
            // dialog is declined.
            throttle.recordStatus(3);
        }

        UpdateHandler handler = getHandler();
        // Without a handler the dialog is always shown.
        if (handler == null || handler.shouldUpdate(manager, info)) {
            manager.showDialog(info);
        }
    }

    @Override
    public boolean acceptNetwork(UpdateChecker updateChecker, NetworkInfo info) {
        return info.isConnected();
    }

    protected void handleNoUpdate() {
        if (throttle != null) {
            throttle.recordStatus(1);
        }
    }
}
