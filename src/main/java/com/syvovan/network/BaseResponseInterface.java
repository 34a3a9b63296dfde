package com.syvovan.network;

/**
 * An answer of the metro server; isRightCodeResponse tells a business success.
 */
public interface BaseResponseInterface {
    boolean isRightCodeResponse();
}
