/*
 * Runs a blocked action either at once, when the stored flag is already set, or after a prompt
 * dialog reports its result through AdGateCallback.
 */
package com.b.a.a.e.launcher;

import android.content.Context;

import com.cyrilix.prompt.AcceptLogStore;
import com.appkit.core.prompt.PromptDialog;
import com.appkit.core.prompt.PromptOptions;

public class AdGate {
    public static boolean showAdOrRun(Context context, PromptOptions options, Runnable blockedAction) {
        AcceptLogStore consent = new AcceptLogStore(context);
        if (consent.isFlagSet()) {
            blockedAction.run();
            return false;
        }

        PromptDialog adChecker = new PromptDialog(context);
        adChecker.setListener(new AdGateCallback(consent, blockedAction));

        // A true result means the dialog was shown, so running the action is left to the
        // callback's onResult and is not done here.
        boolean showAd = (options == null) ? adChecker.show()
                : adChecker.show(options);
        // When the dialog does not show, the action still runs, so the caller is never left
        // waiting.
        if (!showAd) {
            blockedAction.run();
        }
        return showAd;
    }
}
