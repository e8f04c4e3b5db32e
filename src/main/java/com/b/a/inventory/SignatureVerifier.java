/*
 * Produces a signature for byte data and checks a signature against that data.
 */
package com.b.a.inventory;

public interface SignatureVerifier {
    boolean verify(byte[] data, byte[] signature);

    byte[] sign(byte[] data);
}
