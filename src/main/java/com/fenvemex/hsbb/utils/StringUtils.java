package com.fenvemex.hsbb.utils;

/**
 * Null-safe checks on strings.
 */
public class StringUtils {
    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
