package com.b.a.l.b.history;

import java.util.Map;

/**
 * Interface for persisting data.
 */
public interface DataStore {
  
  /**
   * Creates an editor instance to make changes to the store.
   * @return editor handle to trigger modifications to the store.
   */
	Editor edit();
  
  /** 
   * Retrieves the values currently stored in the DataStore.
   * 
   * @param keys the values to retrieve.
   * @return a map mapping keys to values.
   */
  Map getValues(String... keys);
	
}
