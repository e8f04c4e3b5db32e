/*
 * Static helpers that build progress dialog providers, turning a string resource id into the
 * message when given one; the dialog itself is only built later, when
 * ProgressDialogProvider.createDialog is called.
 */
package com.app.settings.points;

import android.app.Activity;

import com.lib.common.DialogProvider;
import com.lib.common.ManagedDialog;

public class DialogFactory {
    /**
     * Wraps the provider in a ManagedDialog, using the title resource's text as the progress
     * message.
     */
    public static ManagedDialog createDialogWithResource(Activity activity, int idResTitle) {
        return new ManagedDialog(createProgressDialogFromResource(activity, idResTitle));
    }

    public static DialogProvider createProgressDialog(final Activity activity, final CharSequence text) {
        return new ProgressDialogProvider(activity,text);
    }

    public static DialogProvider createProgressDialogFromResource(final Activity activity,
                                                                              final int idRes) {
        return createProgressDialog(activity, activity.getString(idRes));
    }
}
