package com.fenvemex.hsbb.utils;

import android.content.Context;

import com.fenvemex.hsbb.common.utils.ContextManager;

/**
 * Null-safe checks on strings, texts of the app's resources, and the texts of the novel reader.
 */
public class StringUtils {
    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String getString(int resId) {
        return ContextManager.getAppContext().getString(resId);
    }

    /**
     * The text in the script the reader shows. The books come in simplified characters, which
     * the reader keeps, so the text is handed back as it is (null as "").
     */
    public static String convertCC(String input, Context context) {
        return input == null ? "" : input;
    }
}
