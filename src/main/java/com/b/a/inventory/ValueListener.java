package com.b.a.inventory;

/**
 * Callback that receives one key and value pair at a time.
 */
public interface ValueListener {
    /**
     * invoked when a value is obtained for a `key'
     *
     * @param key
     * @param value
     */
    void onValue(String key, String value);
}
