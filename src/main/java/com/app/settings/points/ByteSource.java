package com.app.settings.points;

/**
 * Can be used where a single byte-array value is expected.
 */
public interface ByteSource
{

	/**
	 * Returns a byte array.
	 *
	 * @return an array of bytes
	 */
	byte[] getBytes();

}
