/*
 * Buffers puts in a private map and hands them all to the store's mergeAndSave when commit is
 * called.
 */
package com.b.a.l.b.history;

import java.util.HashMap;
import java.util.Map;

/**
 * A device-specific implementation for data editing.
 */
class DeviceEditor implements Editor {

	private DeviceDataStore store;
	private Map pending;
	
	DeviceEditor(DeviceDataStore ds) {
		pending = new HashMap();
		store = ds;
	}

	public Editor put(String key, byte[] bytes) {
		pending.put(key, bytes);
		return this;
	}
	
	public boolean commit() {
		boolean res = true;
		if (! store.mergeAndSave(pending)) {
			res = false;
		} else {
			// Pending values are cleared only on success, so a failed commit can be retried with
			// the same values.
			pending.clear();
			res = true;
		}
		return res;
	}

}
