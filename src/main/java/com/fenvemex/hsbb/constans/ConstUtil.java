/*
 * Holds shared string constants: setting identifiers, an SDK key, a site id and a broadcast action
 * name.
 */
package com.fenvemex.hsbb.constans;

public class ConstUtil {
    public static final String NFYG_SCHEME="YOUR_SETTING_ID";
    /**
     * Alias that always holds the same value as NFYG_SCHEME.
     */
    public static final String settingid1 = NFYG_SCHEME;

    public static final String sdkKey = "YOUR_SDK_KEY";
    public static final String siteid = "YOUR_SITE_ID";

    public static final String BROADCAST_OPEN_APP = "com.fenvemex.hsbb.broadcast_open_app";
}
