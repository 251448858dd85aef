/*
 * Widens a byte array to ints element by element, keeping the sign, so byte -1 gives -1.
 */
package com.game.kaio.utils;

public class BrigdeToLogic {

	public static int[] fromByteArrayToIntArray(byte[] bytes) {
		int[] ints = new int[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			ints[i] = bytes[i];
		}
		return ints;
	}
}
