/*
 * Queued task that builds and shows the pull message dialog with the callback's context, then
 * saves the message sequence with the notifier.
 */
package com.cyrilix.prompt;

import com.b.a.notification.PullMessage;
import com.b.a.notification.ui.PullNotifier;

class AppEvalShowTask implements Runnable {
    final AppEvalCallback owner;
    final PullNotifier request;
    final PullMessage message;

    AppEvalShowTask(AppEvalCallback owner, PullNotifier request, PullMessage message) {
        this.owner = owner;
        this.request = request;
        this.message = message;
    }

    @Override
    public void run() {
        request.buildDialog(owner.context, message).show();
        // The sequence is saved as soon as show() returns, before the user answers the dialog.
        request.saveSequence(message);
    }
}
