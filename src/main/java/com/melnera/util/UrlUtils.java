package com.melnera.util;

import android.util.Patterns;

/** Whether what the user typed is an address rather than words to search for. */
public class UrlUtils {
    public static boolean isUrl(String text) {
        if (text == null) {
            return false;
        }
        String t = text.trim();
        return t.length() > 0 && t.indexOf(' ') < 0 && (t.startsWith("http://") || t.startsWith("https://") || Patterns.WEB_URL.matcher(t).matches());
    }
}
