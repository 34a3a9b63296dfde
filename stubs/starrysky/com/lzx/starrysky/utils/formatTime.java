/*
 * Stand-in for StarrySky's Kotlin top-level function com.lzx.starrysky.utils.formatTime(time):
 * the callers import it by that name and use the result as text, so here it is a small text
 * class of that name: milliseconds as mm:ss, or h:mm:ss from an hour on.
 */
package com.lzx.starrysky.utils;

import java.util.Locale;

@SuppressWarnings("checkstyle:TypeName")
public final class formatTime implements CharSequence {
    private final String text;

    public formatTime(long time) {
        long seconds = Math.max(0, time) / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        text = h > 0 ? String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s) : String.format(Locale.ROOT, "%02d:%02d", m, s);
    }

    public formatTime(int time) {
        this((long) time);
    }

    @Override
    public int length() { return text.length(); }

    @Override
    public char charAt(int index) { return text.charAt(index); }

    @Override
    public CharSequence subSequence(int start, int end) { return text.subSequence(start, end); }

    @Override
    public String toString() { return text; }
}
