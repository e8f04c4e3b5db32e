package com.b.a.l.b.history;

/**
 * Provides the keys for cryptographic operation.
 */
public interface KeyProvider {

  /**
   * Retrieves a key byte array.
   * 
   * @return the key bytes.
   */
  byte[] getKey();
  
}
