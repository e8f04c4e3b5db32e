/*
 * Keeps one process-wide map from counted string keys to objects; both methods are synchronized on
 * the single instance.
 */
package com.media.common;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects that can't go into an intent from one screen to another in the same process: the
 * sender stores the object and puts the key into the intent, the receiver takes it back.
 */
public class DataStore {
    private static final DataStore INSTANCE = new DataStore();

    private final Map objects = new HashMap();
    private long lastKey;

    public static DataStore getInstance() {
        return INSTANCE;
    }

    /**
     * @return the key to put into the intent
     */
    public synchronized String store(Object object) {
        // Keys count up from "1", so each store call gets a key not used before in this process.
        String key = String.valueOf(++lastKey);
        objects.put(key, object);
        return key;
    }

    /**
     * Takes out the object whose key the intent holds under <code>name</code>; null if there is
     * none.
     */
    public synchronized Object get(Intent intent, String name) {
        String key = intent.getStringExtra(name);
        // remove rather than get: each object can be taken out once, and a second get with the
        // same intent returns null.
        return key == null ? null : objects.remove(key);
    }
}
