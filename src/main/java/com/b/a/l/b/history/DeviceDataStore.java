/*
 * Persists one serialized Map of values in the app's private file storage. Each commit loads the
 * current map, overlays the new entries and Java-serializes the result. It writes the bytes to a
 * temp file, renames that file onto the store file and then notifies the registered SaveListeners.
 * A missing or unreadable store file counts as no data.
 */
package com.b.a.l.b.history;

import android.content.Context;
import android.util.Log;

import com.media.core.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Device-specific implementation of local data storage.
 */
public class DeviceDataStore implements DataStore {

	/**
	 * Shared by every instance, so the locked file reads and writes of all stores run one at a
	 * time.
	 */
	public final static Object[] LOCK = {};
	
	protected static String TAG = "DeviceLocalDataStore";
	private String storeFileName, tempFileName;
	private Context context;
	private Set listeners;

  private DeviceDataStore() {
  }

	public DeviceDataStore(Context context, String storeFileName) {
		// The temp name defaults to the store name prefixed with ".tmp.", so a store named
		// "ledger" writes through ".tmp.ledger".
		this(context, storeFileName, ".tmp." + storeFileName );
	}
	
	public DeviceDataStore(Context context, String storeFileName, String tempName) {
		this.context = context;
		this.storeFileName = storeFileName;
		this.tempFileName = tempName;
		this.listeners = new HashSet();
	}

	private boolean writeMap(Map values) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream outputStream;
		try {
			outputStream = new ObjectOutputStream(baos);
			// If serialization throws, this returns false before any file is opened, so the stored
			// file stays as it was.
			outputStream.writeObject(values);
		} catch (Exception e) {
			Log.w(TAG, e);
			return false;
		}

		return writeBytes(baos.toByteArray());
	}
	
	private boolean writeBytes(byte[] data) {
		boolean saved = false;
		synchronized (LOCK) {
			FileOutputStream os;
			try {
				os = getContext().openFileOutput(tempFileName, Context.MODE_PRIVATE);
			} catch (FileNotFoundException e) {
				Log.w(TAG, e);
				return saved;
			}

			try {
				os.write(data, 0, data.length);
			} catch (IOException e) {
				Log.w(TAG, e);
				return saved;
			} finally {
				try {
					os.close();
				} catch (IOException e) {
				}
			}

			File tempFile = getContext().getFileStreamPath(tempFileName);
			File output = getContext().getFileStreamPath(storeFileName);
			// The temp file is renamed onto the store file only after it has been fully written; a
			// failed rename returns false and the listeners are not called.
			if (!tempFile.renameTo(output))
				return saved;
		}
		
		// Listeners run outside the lock and only after a successful rename.
		for (Iterator iter = listeners.iterator(); iter.hasNext();)
			((SaveListener)iter.next()).onSaved();
		return true;
	}
	
	// attempts to merge the given output with the ones already saved
	// note that values already present in the persisted map will be replaced
	// if the key already exists, their value will be replaced, otherwise the new inserted
	final boolean mergeAndSave(Map outputValues) {
		// When no map can be loaded, only the new entries are written; otherwise stored keys that
		// are absent from outputValues keep their values.
		Map loadedMap = this.loadMap();
		if (loadedMap != null) {
			loadedMap.putAll(outputValues);
			outputValues = loadedMap;
		}
		return writeMap(outputValues);
	}
	
	private Map loadMap() {
		Map loadedMap = deserializeMap();
		
		return loadedMap;
	}
	
	private byte[] readFileBytes() {
		synchronized (LOCK) {
			java.io.InputStream in;
			try {
				in = getContext().openFileInput(storeFileName);
			} catch (FileNotFoundException e) {
				Log.i(TAG, "inventory file does not exist at " + storeFileName);
				return null;
			}
			
			try {
				return StreamUtils.readAll(in);
			} finally {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private Map deserializeMap() {
		Map result;
		byte[] bytes = readFileBytes();
		
		// readFileBytes returns null only when the store file does not exist.
		if (bytes == null)
			return null;
		
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
			result = (Map)in.readObject();
		} catch (Exception e) {
			Log.w(TAG, e);
			return null;
		}

		return result;
	}

	public Editor edit() {
		return newEditor();
	}
	
	public Map getValues(String...keys) {
		Map map = loadMap();
		Map ret = new HashMap();
		
		// Every requested key appears in the result, mapped to null when it is absent; with no
		// readable store the result is empty.
		if (map != null) {
			for (String key : keys)
				ret.put(key, map.get(key));
		}

		return ret;
	}
	
	public void addListener(SaveListener l) {
		listeners.add(l);
	}
	
	protected Context getContext() {
		return context;
	}
	
	public DeviceEditor newEditor() {
		return new DeviceEditor(this);
	}

}
