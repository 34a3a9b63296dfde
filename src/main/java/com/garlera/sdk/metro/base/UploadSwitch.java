package com.garlera.sdk.metro.base;

/**
 * Whether statistics kept in files are uploaded.
 */
public class UploadSwitch {
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
