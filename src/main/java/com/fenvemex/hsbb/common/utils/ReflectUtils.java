package com.fenvemex.hsbb.common.utils;

import java.lang.reflect.Method;

/**
 * Calls a method that the compile-time type does not show (an older WebSettings call, say).
 */
public class ReflectUtils {
    /**
     * The method's result, or null when the object has no such method or the call fails.
     */
    public static Object invokeMethod(Object owner, String methodName, Object[] args, Class<?>[] argTypes) {
        try {
            Method method = owner.getClass().getMethod(methodName, argTypes);
            return method.invoke(owner, args);
        } catch (Exception e) {
            return null;
        }
    }
}
