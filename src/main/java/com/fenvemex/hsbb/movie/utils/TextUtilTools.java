package com.fenvemex.hsbb.movie.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtilTools {

    /**
     * target is compiled as a regex unchanged, so its metacharacters act as pattern syntax.
     */
    public static SpannableStringBuilder highlight(String text, String target) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        CharacterStyle span;
        Pattern pattern = Pattern.compile(target);
        Matcher matcher = pattern.matcher(text);

        while (matcher.find()) {
            // Each match needs its own span object, because setting a span that is already
            // attached moves it instead of adding a second range.
            span = new ForegroundColorSpan(Color.RED);// 需要重复！
            spannable.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static SpannableStringBuilder matcherSearchContent(String searchString, String[] keywords) {
        // Escaping works on a copy, so the caller's array is not changed.
        String[] keys = new String[keywords.length];
        System.arraycopy(keywords, 0, keys, 0, keywords.length);

        //  这里keyword不能为null，不然会抛异常
        SpannableStringBuilder builder = new SpannableStringBuilder(searchString);
        ForegroundColorSpan redSpan;
        Pattern pattern;
        Matcher matcher;

        for (int flag = 0; flag < keys.length; flag++) {
            // The original keyword is quoted when compiling, so every character in it,
            // such as '(', '?' or '[', matches literally.
            if (keys[flag].contains("*") || keys[flag].contains("(") || keys[flag].contains(")")) {
                char[] chars = keys[flag].toCharArray();
                String str = "";
                for (int i = 0; i < chars.length; i++) {
                    if (chars[i] == '*' || chars[i] == '(' || chars[i] == ')') {
                        str += "\\" + String.valueOf(chars[i]);
                    } else {
                        str += String.valueOf(chars[i]);
                    }
                }
                keys[flag] = str;
            }

            // (?i) makes the keyword match regardless of case.
            pattern = Pattern.compile("(?i)" + Pattern.quote(keywords[flag]));
            matcher = pattern.matcher(searchString);
            while (matcher.find()) {
                redSpan = new ForegroundColorSpan(Color.parseColor("#ff5656"));
                // Text inserted right after a match would extend that match's highlight.
                builder.setSpan(redSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return builder;
    }
}
