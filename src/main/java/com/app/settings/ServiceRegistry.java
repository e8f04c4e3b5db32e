/*
 * A static holder for the whole process: setInstance replaces the ActivityEventHandler default,
 * and every later getInstance call returns the replacement.
 */
package com.app.settings;

/**
 * Holds the one ActivityAction that the activities report their lifecycle to; until the
 * application sets one, the reports are ignored.
 */
public class ServiceRegistry {
	private static ActivityAction instance = new ActivityEventHandler();

	public static ActivityAction getInstance() {
		return instance;
	}

	public static void setInstance(ActivityAction action) {
		instance = action;
	}
}
