/*
 * Starts update checks and pull notification checks that share one TaskQueue, so their dialogs
 * appear one after another. Each call uses the given config, else the stored one, else a new
 * PullConfig whose name and value are null. Every call creates a fresh callback bound to this
 * manager.
 */
package com.cyrilix.prompt;

import android.content.Context;

import com.b.a.notification.ui.PullListener;
import com.b.a.notification.ui.PullNotifier;
import com.b.a.updater.ui.AppUpdater;
import com.b.a.updater.ui.UpdateHandler;

public class PullNotificationManager {

    public PullConfig getConfig() {
        // Null until setConfig is called.
        return config;
    }


    /**
     * Package-visible so the callbacks can queue and finish tasks on it.
     */
    TaskQueue queue = new TaskQueue();
    private PullConfig config;

    public PullNotificationManager() {
    }

    public void checkForUpdate(Context context) {
        checkForUpdate(context, null);
    }

    public void checkForUpdate(Context context, PullConfig config) {
        if (config == null) {
            config = getConfig();
        }
        if (config == null) {
            config = new PullConfig();
        }
        UpdateHandler handler = new PullNotificationCallback(this);
        AppUpdater appUpdater = AppUpdater.create(context, config.name, config.value, handler);
        appUpdater.checkIfDue();
    }

    public void setConfig(PullConfig config) {
        this.config = config;
    }


    public void pullNotification(Context context) {
        pullNotification(context, null);
    }

    public void pullNotification(Context context, PullConfig config) {
        if (config == null) {
            config = getConfig();
        }
        if (config == null) {
            config = new PullConfig();
        }
        PullListener callback = new AppEvalCallback(this, context);
        PullNotifier notifier = PullNotifier.create(
                context, config.name, config.value, callback);
        notifier.check();
    }
    
}
