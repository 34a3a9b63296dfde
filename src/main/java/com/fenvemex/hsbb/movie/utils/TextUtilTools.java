/*
 * Builds colored text for search results by adding foreground color spans over every match in a
 * string. highlight treats its target as a regular expression and colors its matches red,
 * case-sensitively; matcherSearchContent quotes each keyword, matches it without regard to case
 * and colors the matches with a fixed hex color.
 */
package com.fenvemex.hsbb.movie.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtilTools {

    public static SpannableStringBuilder highlight(String text, String target) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        CharacterStyle span;
        Pattern pattern = Pattern.compile(target);
        Matcher matcher = pattern.matcher(text);

        while (matcher.find()) {
            // A new span object is made for each match because setting the same object again would
            // move its range instead of adding a second one.
            span = new ForegroundColorSpan(Color.RED);// 需要重复！
            spannable.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static SpannableStringBuilder matcherSearchContent(String searchString, String[] keywords) {
        //  这里keyword不能为null，不然会抛异常
        SpannableStringBuilder builder = new SpannableStringBuilder(searchString);
        ForegroundColorSpan redSpan;
        Pattern pattern;
        Matcher matcher;

        for (int flag = 0; flag < keywords.length; flag++) {
            // The keyword is quoted, so every character in it, such as '(', '?' or '[', matches
            // literally.
            // (?i) makes the keyword match regardless of case.
            pattern = Pattern.compile("(?i)" + Pattern.quote(keywords[flag]));
            matcher = pattern.matcher(searchString);
            while (matcher.find()) {
                redSpan = new ForegroundColorSpan(Color.parseColor("#ff5656"));
                // Spans from several keywords can overlap on the same characters, and
                // EXCLUSIVE_INCLUSIVE also colors text later inserted right after a match.
                builder.setSpan(redSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return builder;
    }
}
