/*
 * Serves both buttons of the prompt: only BUTTON_POSITIVE reports true, and every other value,
 * including the negative button, reports false.
 */
package com.appkit.core.prompt;

import android.content.DialogInterface;

/**
 * Hands the button the user pressed to the prompt's listener: the positive one means yes.
 */
class PromptAnswerListener implements DialogInterface.OnClickListener {
    final PromptListener listener;

    PromptAnswerListener(PromptListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onResult(which == DialogInterface.BUTTON_POSITIVE);
    }
}
