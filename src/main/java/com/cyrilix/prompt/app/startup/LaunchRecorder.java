/*
 * Remembers whether a launch was recorded, which turns isFirstLaunch false.
 */
package com.cyrilix.prompt.app.startup;

public interface LaunchRecorder {
	boolean isFirstLaunch();

	void recordLaunch();
}
