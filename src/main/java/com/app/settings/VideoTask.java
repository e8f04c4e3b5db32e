/*
 * A handle for a video resolution job that can be started, queried and cancelled.
 */
package com.app.settings;

public interface VideoTask {
	void start();
	boolean isRunning();
	void cancel();
}
