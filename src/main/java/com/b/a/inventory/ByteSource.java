/*
 * Hands out raw bytes through a single getBytes method.
 */
package com.b.a.inventory;

public interface ByteSource {
    byte[] getBytes();
}
