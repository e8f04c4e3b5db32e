/*
 * Plain holder that pairs a timestamp with an enabled flag; both fields are package-visible.
 */
package com.app.settings;

class PointsState {
	long timestamp;
	boolean enabled;
}
