/*
 * Stand-in for TinyPinyin (com.github.promeg:tinypinyin), which no registry serves: Chinese
 * characters to upper-case pinyin. The conversion is handed on to the platform's ICU
 * transliterator (Han-Latin), so no table is kept here; a dictionary given to the config is used
 * first for the words it knows.
 */
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Pinyin {
    private static final List<PinyinDict> dicts = new ArrayList<>();
    private static Transliterator transliterator;

    private Pinyin() {
    }

    public static void init(Config config) {
        dicts.clear();
        if (config != null) {
            dicts.addAll(config.dicts);
        }
    }

    public static Config newConfig() {
        return new Config();
    }

    public static boolean isChinese(char c) {
        return (c >= 0x4E00 && c <= 0x9FA5) || c == 0x3007;
    }

    /** Pinyin of one character in upper case, or the character itself when it is not Chinese. */
    public static String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        return convert(String.valueOf(c));
    }

    /** Pinyin of each character of str, joined by separator; words of a dictionary come first. */
    public static String toPinyin(String str, String separator) {
        if (str == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String word = null;
            String[] wordPinyin = null;
            for (PinyinDict dict : dicts) {
                for (String w : dict.words()) {
                    if (str.startsWith(w, i) && (word == null || w.length() > word.length())) {
                        word = w;
                        wordPinyin = dict.toPinyin(w);
                    }
                }
            }
            String[] parts = word != null ? wordPinyin : new String[]{toPinyin(str.charAt(i))};
            for (String part : parts) {
                if (out.length() > 0) {
                    out.append(separator);
                }
                out.append(part);
            }
            i += word != null ? word.length() : 1;
        }
        return out.toString();
    }

    private static synchronized String convert(String s) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(s).trim().toUpperCase(Locale.ROOT);
    }

    public static final class Config {
        final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }
}
