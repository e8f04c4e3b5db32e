/*
 * Deferred display of the rating dialog: the disabled flag is read when the task runs, so a user
 * who opted out meanwhile sees nothing.
 */
package com.cyrilix.prompt;

import android.app.AlertDialog;

class ShowDialogTask implements Runnable {

    final AppRatingPrompt owner;
    final AlertDialog dialog;

    ShowDialogTask(AppRatingPrompt owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (!owner.isDisabled()) {
            dialog.show();
        }
    }

}
