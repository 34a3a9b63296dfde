/*
 * Process-wide mutable flags kept in static fields, both starting false.
 */
package com.fenvemex.hsbb.comm;

public class BaseApplication {
    public static boolean isRefresh =false;
    public static boolean isMainActivityTop =false;
}
