package com.fenvemex.hsbb.utils;

/**
 * Birthdays are kept as one number, yyyyMMdd; this turns it into the "yyyy-MM-dd" text the
 * birthday picker takes.
 */
public class DayOfWeekUtil {
    /**
     * Null for an unset (zero or negative) or malformed birthday.
     */
    public static String parseIntBirthday2String(int birthday) {
        if (birthday <= 0) {
            return null;
        }
        String s = String.valueOf(birthday);
        if (s.length() != 8) {
            return null;
        }
        return s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8);
    }
}
