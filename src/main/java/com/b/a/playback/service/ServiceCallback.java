/*
 * Tells a PlaybackServiceClient user when the service's player can be used and when it can no
 * longer be used.
 */
package com.b.a.playback.service;

public interface ServiceCallback {
	/**
	 * Invoked to let implementors know when their interfaces and components are ready for use.
	 */
	void onConnected();

	/**
	 * Called when the connection to the service is lost.  No interfaces given to this instance are accessible anymore.
	 */
	void onDisconnected();
}
