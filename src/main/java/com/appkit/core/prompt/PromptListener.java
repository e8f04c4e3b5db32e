/*
 * Implemented by whoever sets it on PromptDialog before calling show.
 */
package com.appkit.core.prompt;

/**
 * Hears the answer to the consent prompt: true for yes, false for no.
 */
public interface PromptListener {
    void onResult(boolean accepted);
}
