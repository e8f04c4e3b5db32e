/*
 * Implemented by KickEndListener; sync, push and restore requests all finish through this method.
 */
package com.b.a.inventory;

/**
 * SyncCallback is used to receive notification when a synchronization with the server has completed.
 */
public interface SyncCallback {
	void onKickEnded(Outcome result);
}
