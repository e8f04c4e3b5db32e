/*
 * Collects key-to-bytes changes through chained put calls and writes them all to the backing store
 * in one commit, which reports success as a boolean.
 */
package com.b.a.l.b.history;

public interface Editor {

  /**
   * Stores a byte array with the given key, overriding existing values.
   * 
   * @param key the key to store the bytes for.
   * @param bytes the bytes to store.
   * @return the current editor instance.
   */
  Editor put(String key, byte[] bytes);

  /**
   * Persists the changes in the DataStore.
   *
   * @return true if the values were saved to the backing store; false otherwise.
   */
  boolean commit();
}
