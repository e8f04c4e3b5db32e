package com.app.settings;

/**
 * Receives the answer of a yes/no step.
 */
public interface BooleanCallback {
	void onDone(boolean result);
}
