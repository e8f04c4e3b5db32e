/*
 * The listener must be set before show, because show wraps whichever listener is set at that
 * moment in one PromptAnswerListener that both buttons use. show builds the dialog only for a
 * running activity, takes its texts by resource name with an empty default, and formats the label
 * of the options' package into the message.
 */
package com.appkit.core.prompt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.cyrilix.prompt.ResourceStrings;

/**
 * The app's consent prompt: asks whether to unlock the extra features, with a yes and a no button.
 * It cannot be cancelled, so its listener hears exactly one answer. The texts are the prompt_unlock_*
 * strings, looked up by name.
 */
public class PromptDialog {
    private Context context;
    /**
     * Read only when show runs, so a later setListener does not reach a dialog already shown.
     */
    private PromptListener listener;

    public PromptDialog(Context context) {
        this.context = context;
    }

    public void setListener(PromptListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        // The default options name no package, so the message names this app.
        return show(new PromptOptions());
    }

    /**
     * Returns false and shows nothing when the context is not an activity that is still running.
     */
    public boolean show(PromptOptions options) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return false;
        }
        PromptAnswerListener answer = new PromptAnswerListener(listener);
        new AlertDialog.Builder(context)
                .setTitle(text("prompt_unlock_title"))
                .setMessage(String.format(text("prompt_unlock_message"), appName(options.packageId)))
                .setPositiveButton(text("prompt_unlock_yes"), answer)
                .setNegativeButton(text("prompt_unlock_no"), answer)
                .setCancelable(false)
                .show();
        return true;
    }

    private String text(String name) {
        // A name that is not found gives an empty string, so a missing text shows blank instead of
        // failing.
        return ResourceStrings.getStringOrDefault(context, name, "");
    }

    /**
     * The label of the package the options name when it is installed, else this app's label.
     */
    private CharSequence appName(String packageId) {
        PackageManager packageManager = context.getPackageManager();
        if (packageId != null) {
            try {
                return packageManager.getApplicationInfo(packageId, 0).loadLabel(packageManager);
            }
            catch (PackageManager.NameNotFoundException e) {
                // not installed: name this app
            }
        }
        // Reached when no package is given or that package is not installed.
        return context.getApplicationInfo().loadLabel(packageManager);
    }
}
