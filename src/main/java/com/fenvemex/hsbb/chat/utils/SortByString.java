package com.fenvemex.hsbb.chat.utils;

import java.util.Comparator;

/**
 * Orders strings by their natural (lexicographic) order.
 */
public class SortByString implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        return a.compareTo(b);
    }
}
