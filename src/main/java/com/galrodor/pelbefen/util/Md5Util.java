/*
 * Computes MD5 digests as 32-character hex strings from text or a file. md5 and md5WithCase build
 * uppercase hex through byteToHex and bytesToHex. md5Hex and md5WithProvider build lowercase hex
 * with their own nibble loop. fileMd5 maps the file into memory and formats the digest through
 * BigInteger. Text is turned into bytes with the platform default charset.
 */
package com.galrodor.pelbefen.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	private static final String[] HEX_DIGITS = new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A",
			"B", "C", "D", "E", "F" };

	/**
	 * Turns one byte into two uppercase hex digits. Java bytes are signed, so a negative value is
	 * raised by 256 first. For example, (byte)0xAB is -85; adding 256 gives 171, then 171/16 = 10
	 * gives 'A' and 171%16 = 11 gives 'B', so the result is "AB".
	 */
	private static String byteToHex(byte b) {
		int intB = b;
		if (intB < 0)
			intB = intB + 256;
		int i1 = intB / 16;
		int i2 = intB % 16;
		return HEX_DIGITS[i1] + HEX_DIGITS[i2];
	}

	private static String bytesToHex(byte[] bytes) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			buffer.append(byteToHex(bytes[i]));
		}
		return buffer.toString();
	}

	public static String md5(String input) {
		String md5String = null;
		try {
			// The result starts as a copy of the input, so if MD5 were unavailable the input text
			// itself would be returned.
			md5String = new String(input);
			MessageDigest md = MessageDigest.getInstance("MD5");
			md5String = bytesToHex(md.digest(input.getBytes()));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return md5String;
	}

	/**
	 * Computes the same digest as md5. With toLowerCase true, "AB.." becomes "ab..", which matches
	 * md5Hex's output for the same text.
	 */
	public static String md5WithCase(String input, boolean toLowerCase) {
		String md5String = null;
		try {
			md5String = new String(input);
			MessageDigest md = MessageDigest.getInstance("MD5");
			md5String = bytesToHex(md.digest(input.getBytes()));
			if(toLowerCase){
				md5String = md5String.toLowerCase();
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return md5String;
	}

	/**
	 * A null input comes back as null. If MD5 is unavailable, the result is null.
	 */
	public static String md5Hex(String unencrypted) {
		String old = unencrypted;
		if (unencrypted != null) {
			char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
			try {
				MessageDigest messagedigest = MessageDigest.getInstance("MD5");
				messagedigest.update(unencrypted.getBytes());
				byte bs[] = messagedigest.digest();
				// 16 digest bytes give 32 hex characters, two per byte.
				char unencryptedHex[] = new char[32];
				for (int i = 0, n = 0; i < 16; i++) {
					byte b = bs[i];
					// The byte is widened to a sign-extended int before >>> runs, and & 0xf keeps
					// only the low four bits of the shifted value. This keeps the upper nibble
					// right for negative bytes: 0xAB gives index 10 'a' here, then b & 0xf gives
					// 11 'b'.
					int digit = b >>> 4 & 0xf;
					unencryptedHex[(n++)] = hexDigits[digit];
					digit = b & 0xf;
					unencryptedHex[(n++)] = hexDigits[digit];
				}
				return new String(unencryptedHex);
			} catch (NoSuchAlgorithmException nsae) {
				return null;
			}
		}
		return old;
	}

	/**
	 * Asks the named provider for MD5. An unknown provider or any other exception gives null, and
	 * a null input is returned as is.
	 */
	public static String md5WithProvider(String unencrypted, String provider) {
		String old = unencrypted;
		if (unencrypted != null) {
			char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
			try {
				MessageDigest messagedigest = MessageDigest.getInstance("MD5", provider);
				messagedigest.update(unencrypted.getBytes());
				byte bs[] = messagedigest.digest();
				char unencryptedHex[] = new char[32];
				for (int i = 0, n = 0; i < 16; i++) {
					byte b = bs[i];
					int digit = b >>> 4 & 0xf;
					unencryptedHex[(n++)] = hexDigits[digit];
					digit = b & 0xf;
					unencryptedHex[(n++)] = hexDigits[digit];
				}
				return new String(unencryptedHex);
			} catch (Exception nsae) {
				return null;
			}
		}
		return old;
	}

	/**
	 * Throws if the file can't be opened. After that, any failure during mapping or digesting
	 * gives null, and the stream is still closed in finally. The whole file is mapped read-only in
	 * one piece, from 0 to file.length().
	 */
	public static String fileMd5(File file) throws FileNotFoundException {
		FileInputStream inputStream = new FileInputStream(file);
		String md5 = null;
		try {
			MappedByteBuffer byteBuffer = inputStream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
			MessageDigest md5Digest = MessageDigest.getInstance("MD5");
			md5Digest.update(byteBuffer);
			// Signum 1 makes the 16 bytes read as a positive number even when the first byte's top
			// bit is set.
			BigInteger bigInteger = new BigInteger(1, md5Digest.digest());
			// BigInteger drops leading zeros, so the text is left-padded to 32 chars, e.g. a
			// digest starting with 0x0a would otherwise give 31.
			md5 = String.format("%032x", bigInteger);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		return md5;
	}
}
