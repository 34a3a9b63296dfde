package com.melnera.config;

/**
 * The old browser's settings. versionString is the app's version as the old pages are told it: the
 * version name, to which the application appends its version code at start.
 */
public class MelneRaConfig {
    public static String versionString = "3.2.0.";
}
