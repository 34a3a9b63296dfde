/*
 * Null and empty checks: isEmpty wants a null or zero-length string, while isBlank takes any
 * object and trims its toString first.
 */
package com.fenvemex.infoflow.utils.common;

/**
 * 字符串判空
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 只含空白字符也算空
     */
    public static boolean isBlank(Object value) {
        return value == null || value.toString().trim().length() == 0;
    }
}
