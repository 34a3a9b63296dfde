/*
 * Turns text into a 32-character lower-case hex MD5 digest, which DownloadUtils uses to name cache
 * files, and decodes UTF-8 bytes.
 */
package com.fenvemex.hsad.core.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class ByteHelper {
    /** Lower-case hex MD5 of the text; null hashes as "". */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The & 0xff treats the byte as unsigned, so -1 prints as "ff", always two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Throwable t) {
            // Any failure, such as MD5 being unavailable, yields "".
            return "";
        }
    }

    public static String bytesToString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
