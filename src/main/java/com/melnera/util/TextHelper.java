package com.melnera.util;

/**
 * Text checks of the old framework.
 */
public class TextHelper {

    /** A remark that holds nothing but blanks is not used as a share title. */
    public static boolean isIllegal(String text) {
        return text == null || text.trim().isEmpty();
    }
}
