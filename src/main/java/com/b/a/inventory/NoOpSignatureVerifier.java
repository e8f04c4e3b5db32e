/*
 * Signs any data with an empty signature and accepts only empty signatures, whatever the data.
 */
package com.b.a.inventory;

public class NoOpSignatureVerifier implements SignatureVerifier {
    @Override
    public boolean verify(byte[] data, byte[] signature) {
        return signature.length == 0;
    }

    @Override
    public byte[] sign(byte[] data) {
        return new byte[0];
    }
}
