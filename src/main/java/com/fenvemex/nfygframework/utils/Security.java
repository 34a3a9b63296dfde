package com.fenvemex.nfygframework.utils;

import com.fenvemex.hsbb.common.utils.AESUtils;

/** AES of the old API's activity links (the app's AESUtils, content first). */
public class Security {
    public static final String AESKey = "KEY_PLACEHOLDER4";

    public static String encrypt(String content, String key) {
        return AESUtils.encrypt(key, content);
    }

    public static String decrypt(String content, String key) {
        return AESUtils.decrypt(key, content);
    }
}
