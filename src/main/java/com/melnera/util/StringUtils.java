package com.melnera.util;

/** Text helpers of the browser. */
public class StringUtils {
    /** The text cut to max characters, the last of them an ellipsis. */
    public static String ellipsize(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max - 1) + "\u2026";
    }
}
