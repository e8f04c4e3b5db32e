package com.b.a.l.b.history;

/** Used to verify and add signature information to the state.
 *
 */
public interface Signer {

  /**
   * Verifies an attached byte array signature.
   * 
   * @param bytes the bytes array.
   * @param expectedSignature the signature to verify.
   * @return whether the bytes signature match the expected one.
   */
  boolean verify(byte[] bytes, byte[] expectedSignature);

  /**
   * Generates a signature for the current byte array.
   * 
   * @param bytes the bytes to sign.
   * @return the signature bytes.
   */
  byte[] sign(final byte[] bytes);

}
