/*
 * Listener for the gate's prompt: a positive result sets the stored flag so later gates skip the
 * prompt, and every result runs the blocked action.
 */
package com.b.a.a.e.launcher;

import com.cyrilix.prompt.AcceptLogStore;
import com.appkit.core.prompt.PromptListener;

final class AdGateCallback implements PromptListener {
    final AcceptLogStore consent;
    final Runnable onDone;

    AdGateCallback(AcceptLogStore consent, Runnable onDone) {
        this.consent = consent;
        this.onDone = onDone;
    }

    @Override
    public void onResult(boolean liked) {
        if (liked) {
            consent.setFlag(true);
        }
        onDone.run();
    }
}
