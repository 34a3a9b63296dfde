package com.syvovan.commonmodel.network.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The metro server's transport encoding of request and answer bodies: Base64 of the UTF-8 text.
 */
public class EncryptUtils {
    public static String Encrypt(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String Decrypt(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
