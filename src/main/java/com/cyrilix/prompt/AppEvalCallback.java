/*
 * Pull notification listener that sends each message dialog through the manager's TaskQueue so
 * only one dialog shows at a time. shouldShow queues an AppEvalShowTask and returns false, leaving
 * display to that task. OK and cancel both finish the current task, which starts the next queued
 * one.
 */
package com.cyrilix.prompt;

import android.content.Context;

import com.b.a.notification.PullMessage;
import com.b.a.notification.ui.PullListener;
import com.b.a.notification.ui.PullNotifier;

class AppEvalCallback implements PullListener {
    final PullNotificationManager manager;
    final Context context;

    AppEvalCallback(PullNotificationManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public boolean shouldShow(PullNotifier request, PullMessage result) {
        manager.queue.enqueue(new AppEvalShowTask(this, request, result));
        return false;
    }

    @Override
    public void onOk(PullNotifier request, PullMessage result) {
        manager.queue.finishCurrent();
    }

    @Override
    public void onCancel(PullNotifier request, PullMessage result) {
        manager.queue.finishCurrent();
    }
}
