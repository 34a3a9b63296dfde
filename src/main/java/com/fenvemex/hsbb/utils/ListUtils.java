/*
 * True when the collection is null or holds no elements.
 */
package com.fenvemex.hsbb.utils;

import java.util.Collection;

/**
 * Null-safe checks on lists.
 */
public class ListUtils {
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
