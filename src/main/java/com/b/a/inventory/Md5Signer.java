/*
 * Signs content by taking the MD5 digest of the salt bytes followed by the content. Verification
 * computes that digest again and compares it byte for byte with the given signature.
 */
package com.b.a.inventory;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Signs and verifies content with a salted MD5 digest.
 */
public class Md5Signer implements SignatureVerifier {

	private String algorithm="MD5";
	private ByteSource salt;

	private Md5Signer() {
	}

	public Md5Signer(ByteSource salt) {
		this.salt=salt;
	}

	private MessageDigest newDigest() {
		try {
			return MessageDigest.getInstance(algorithm);
		}catch (NoSuchAlgorithmException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean verify(byte[] content, byte[] signature) {
		// A new digest is built on every call, so the same salt and content always give the same
		// 16 bytes.
		byte[] sign=sign(content);

		return Arrays.equals(signature, sign);
	}

	@Override
	public byte[] sign(byte[] content) {
		MessageDigest messageDigest=newDigest();

		byte[] salt          =this.salt.getBytes();
		byte[] signatureParts=content;

		// The salt goes in first, so the digest covers salt then content; feeding them in the
		// other order gives a different signature.
		messageDigest.update(salt);
		// clear the salt copy once it has been used
		Arrays.fill(salt, (byte) 0);

		messageDigest.update(signatureParts);

		return messageDigest.digest();
	}
}
