/*
 * withPackageId returns the same object for chaining, and PromptDialog reads the package-private
 * field directly.
 */
package com.appkit.core.prompt;

/**
 * Options of the consent prompt: the package whose features it unlocks (none means this app).
 */
public class PromptOptions {
    String packageId;

    public PromptOptions withPackageId(String packageId) {
        this.packageId = packageId;
        return this;
    }
}
