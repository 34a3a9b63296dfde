package com.garlera.sdk.metro.common;

/**
 * Part of the plain stand-in for the metro Wi-Fi SDK's core (not in the tree): keeps the three
 * address lists that the service is handed through its binder.
 */
public class StringArrayUtil {
    private static String[][] lists = new String[3][];

    public static void apply(String[] first, String[] second, String[] third) {
        lists = new String[][]{first.clone(), second.clone(), third.clone()};
    }
}
