/*
 * Produces and checks a keyed MD5 digest. sign hashes the provider's key followed by the data.
 * verify recomputes that digest and compares it byte for byte with the expected bytes.
 */
package com.b.a.l.b.history;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/** Calculates and verifies keyed MD5 digests.
 *
 */
public class Md5Signer implements Signer {

  private KeyProvider keyProvider;
  private String algorithm = "MD5";

  private Md5Signer() {
  }

  public Md5Signer(KeyProvider keyProvider) {
    this.keyProvider = keyProvider;
  }

  private MessageDigest createDigest() {
    try {
      return MessageDigest.getInstance(algorithm);
    } catch (NoSuchAlgorithmException e) {
      throw new AssertionError(e);
    }
  }

  @Override
  public boolean verify(byte[] bytes, byte[] expectedBytes) {
    return Arrays.equals(expectedBytes, sign(bytes));
  }

  @Override
  public byte[] sign(byte[] bytes) {
    MessageDigest digest = createDigest();
    byte[] key = keyProvider.getKey();
    digest.update(key);
    // The key array is zeroed right after hashing, so every sign call fetches the key from the
    // provider again.
    Arrays.fill(key, (byte)0L);

    digest.update(bytes);
    return digest.digest();
  }
}
