/*
 * Callback that DeviceDataStore runs after each successful write.
 */
package com.b.a.l.b.history;

/**
 * Allows persistence events observation.
 */
public interface SaveListener {

	public void onSaved();
	
}
