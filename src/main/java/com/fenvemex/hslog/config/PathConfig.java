/*
 * Holds the directory and file paths that SdkInitializer fills in during init.
 */
package com.fenvemex.hslog.config;

public class PathConfig {

    public static String baseDir;
    public static String logPickDir;
    public static String configFile;
}
