/*
 * Turns strings into Base64 AES ciphertext and back with a 16-character key. Callers pick a key by
 * the named constants. CHAT_REPORT_KEY has the same value as USER_INFO_KEY, and
 * INVITATION_LIST_KEY the same as THIRD_KEY, so text encrypted under one of a pair decrypts under
 * the other. AccountManager uses USER_INFO_KEY for its stored user file and for decodeUserId.
 */
package com.fenvemex.hsbb.common.utils;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding 加解密，密文以Base64(NO_WRAP)表示
 */
public class AESUtils {
    public static final String PEANUT_CODE_KEY = "KEY_PLACEHOLDER3";
    public static final String CHAT_REPORT_KEY = "KEY_PLACEHOLDER1";
    public static final String INVITATION_LIST_KEY = "KEY_PLACEHOLDER2";
    public static final String THIRD_KEY = "KEY_PLACEHOLDER2";
    public static final String USER_INFO_KEY = "KEY_PLACEHOLDER1";

    /**
     * Returns the UTF-8 plaintext. It returns null when the key is null or not 16 characters long,
     * or when Base64 decoding, cipher setup or unpadding throws; errors are only printed. The
     * length is counted in chars, so the key must also encode to 16 UTF-8 bytes, which holds for
     * ASCII keys.
     */
    public static String decrypt(String keyStr, String content) {
        try {
            if (keyStr == null) {
                System.out.print("Key为空null");
                return null;
            }
            if ((keyStr).length() != 16) {
                System.out.print("Key长度不是16位");//16byte = 16*8bit = 128bit
                return null;
            }
            //秘钥
            byte[] raw = (keyStr).getBytes("utf-8");
            //已选定字节数组作为秘钥，创建Key给定字节数组
            SecretKeySpec key = new SecretKeySpec(raw, "AES");
            //实例化密码对象，变换为AES指定的密码算法，工作模式和填充方案
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            //设置解密模式:Cipher.DECRYPT_MODE,完成初始化，设置使用的秘钥
            cipher.init(Cipher.DECRYPT_MODE, key);
            //Base64解码后的字节数组[byte[]]
            byte[] decodeBase64 = Base64.decode(content, Base64.NO_WRAP);
            //执行解密，并将解密后的明文放在result上面
            try {
                byte[] result = cipher.doFinal(decodeBase64);
                return new String(result, "utf-8");
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }
        return null;
    }

    /**
     * Content is checked first, so null or empty content gives an empty string even with a bad
     * key, while a bad key or a cipher failure gives null. Padding rounds the bytes up to a
     * multiple of 16, e.g. 5 bytes of text become 16 bytes and then 24 Base64 characters.
     */
    public static String encrypt(String keyStr, String content) {
        try {
            if (TextUtils.isEmpty(content)) return "";
            if (keyStr == null) {
                System.out.print("Key为空null");
                return null;
            }
            if ((keyStr).length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }
            //Key
            byte[] raw = (keyStr).getBytes("utf-8");
            //初始化一个包含秘钥的SecretKey
            SecretKeySpec key = new SecretKeySpec(raw, "AES");
            //创建Cipher并定义转化模式
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            //初始化Cipher是加密模式，并使用指定的秘钥进行加密
            cipher.init(Cipher.ENCRYPT_MODE, key);
            //用Cipher对象加密数据
            byte[] encrypted = cipher.doFinal((content).getBytes("utf-8"));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception ax) {
            ax.printStackTrace();
        }
        return null;
    }
}
