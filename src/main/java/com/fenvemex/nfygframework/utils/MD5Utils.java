/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as a 32-character lowercase hex
 * string, or null if the algorithm or encoding is unavailable.
 */
package com.fenvemex.nfygframework.utils;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	public static String encode(String str) {
		String md5 = null;
		try {
			MessageDigest messageDigest = MessageDigest
					.getInstance("MD5");
			byte[] digest = messageDigest
					.digest(str.getBytes("utf-8"));
			StringBuffer sb = new StringBuffer();
			for(byte b:digest){
				// Masking gives 0 to 255, and values below 16 get a leading zero so each byte
				// yields two hex digits, e.g. 0x0a becomes "0a".
				int d = b&0xff;
				if(d<0x10){
					sb.append(0);
				}
				sb.append(Integer.toHexString(d));
			}
			md5 = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return md5;
	}
}
