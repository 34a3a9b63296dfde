package com.fenvemex.nfygframework.utils;

/**
 * The text for an error code in the header of an old API answer.
 */
public class HttpHeaderStatusUtil {
    public static final int OK = 0;
    public static final int SESSION_TIMEOUT = 3;

    public static String parseHeaderStatus(int errcode) {
        switch (errcode) {
            case OK:
                return "OK";
            case 1:
                return "参数错误";
            case 2:
                return "签名错误";
            case SESSION_TIMEOUT:
                return "SESSION TIMEOUT";
            default:
                return "服务器错误(" + errcode + ")";
        }
    }
}
